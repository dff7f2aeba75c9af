package app.notification;

import android.app.PendingIntent;

import java.io.Serializable;

/**
 * Serializable, so a deserialized copy keeps the idHash of the instance it was written from.
 */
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
        // Identity hash taken once at construction; later field changes never alter idHash.
        idHash = hashCode();
        version = 1;
    }
}
