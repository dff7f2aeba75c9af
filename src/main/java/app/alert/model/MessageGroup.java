/*
 * Base for conversation groups: a key, the latest time, the messages, contact data and a type code
 * set by subclasses. Groups are equal when their keys are equal, so a set or map holds one group
 * per sender.
 */
package app.alert.model;

import android.text.TextUtils;

import app.contacts.ContactInfo;

import java.util.ArrayList;

public abstract class MessageGroup {
    public String key;
    public long lastTime;
    public ArrayList<BaseMessage> messages;
    public ContactInfo contactInfo;
    public int type;
    public boolean silent;

    public abstract void addMessage(Object message);

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageGroup)) {
            return false;
        }

        // TextUtils.equals treats two null keys as equal, which matches hashCode returning -1 for
        // every null key.
        return TextUtils.equals(key, ((MessageGroup) o).key);
    }

    @Override
    public int hashCode() {
        if (key == null) {
            return -1;
        } else {
            return key.hashCode();
        }
    }
}
