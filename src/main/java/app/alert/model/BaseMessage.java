/*
 * Serializable title, text and time shared by alert messages; getText2 returns the text as is
 * unless a subclass overrides it.
 */
package app.alert.model;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable {

    public String title;
    public CharSequence text;
    public long time;

    public CharSequence getText2() {
        return text;
    }
}
