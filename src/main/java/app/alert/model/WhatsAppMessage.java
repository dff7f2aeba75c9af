/*
 * A WhatsApp notification message whose parseExtras, after the base parsing, handles the summary
 * notification titled WhatsApp: it takes the newest text line, splits it into sender and text, and
 * adopts the Notification of the first stored message from that sender.
 */
package app.alert.model;

import android.app.Notification;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class WhatsAppMessage extends AlertMessage {

    public WhatsAppMessage(String packageName, Notification notification) {
        super(packageName, notification);
    }

    public WhatsAppMessage(String packageName, String title, int tickerResId, Notification notification) {
        super(packageName, title, tickerResId, notification);
    }

    @Override
    public void parseExtras(Bundle extras) {
        super.parseExtras(extras);
        if (TextUtils.equals(title, "WhatsApp")) {
            final CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            if (lines != null && lines.length > 0) {
                // Only the last line is used; an empty line or one without ": " returns early,
                // keeping the base title and text and skipping the Notification lookup.
                String line = lines[lines.length - 1].toString();
                if (TextUtils.isEmpty(line)) {
                    return;
                }
                String[] strings = line.split(": ", 2);
                if (strings == null || strings.length <= 1) {
                    return;
                }
                title = strings[0];
                text = strings[1];
                String log = "title == " + title + "  text == " + text;
            }

            // Searched in MessageManager's shared notifications list without its lock; with no
            // match the message keeps its own Notification.
            final ArrayList<AlertMessage> notifications = MessageManager.getInstance().getNotifications();
            if (notifications != null && notifications.size() > 0) {
                for (AlertMessage message : notifications) {
                    if (TextUtils.equals(message.title, title)) {
                        notification = message.notification;
                        break;
                    }
                }
            }
        }
    }
}
