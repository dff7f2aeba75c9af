/*
 * Holds one notification's display fields as a Serializable value. Its custom writeObject blanks
 * the two PendingIntent fields while the default fields are written, then puts them back.
 */
package app.notification;

import android.app.PendingIntent;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class NotificationData implements Serializable {
    public int idHash;
    public int number;
    public CharSequence text;
    public CharSequence title;

    public int count;
    public boolean ongoing;
    public int color;

    public int iconRes;

    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;

    public int version;

    public NotificationData() {
        // Deserialization does not run this constructor, so a restored copy keeps the serialized
        // idHash rather than taking its own hashCode.
        idHash = hashCode();
        version = 1;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // PendingIntent is not Serializable; the intents are written as null.
        PendingIntent content = contentIntent;
        PendingIntent delete = deleteIntent;
        contentIntent = null;
        deleteIntent = null;
        try {
            out.defaultWriteObject();
        } finally {
            contentIntent = content;
            deleteIntent = delete;
        }
    }
}
