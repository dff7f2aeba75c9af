/*
 * Gmail variant of AlertMessage that fills title and text from the notification extras. On API 21+
 * the big text is used. The text is cut to what follows the first line, and the Notification is
 * swapped for one already stored with the same title.
 */
package app.alert.model;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

public class GmailAlertMessage extends AlertMessage {
    public GmailAlertMessage(String pkg, Notification n) {
        super(pkg, n);
    }

    public GmailAlertMessage(String pkg, String tag, int id, Notification n) {
        super(pkg, tag, id, n);
    }

    /**
     * Only acts for the Gmail package and on KitKat or later, since earlier releases do nothing
     * here.
     */
    @Override
    public void parseExtras(Bundle extras) {
        super.parseExtras(extras);
        if (TextUtils.equals(packageName, "com.google.android.gm")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return;
            }
            // android.title is the standard Notification title extra; a missing title makes
            // toString throw.
            title = extras.getCharSequence("android.title").toString();
            // On API 21+ the big text replaces the text; if it is absent, text becomes null and
            // the method stops before trimming or matching.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (extras.getCharSequence("android.bigText") == null) {
                    text = null;
                    return;
                }
                text = extras.getCharSequence("android.bigText").toString();
            }
            // keep only the part after the first line
            String summaryText = text.toString();
            // e.g. "Subject\nBody" becomes "Body"; if the newline is the last character, the text
            // is left as is.
            if (summaryText.contains("\n")) {
                int startIndex = summaryText.indexOf("\n") + 1;
                if (startIndex < summaryText.length()) {
                    text = summaryText.substring(startIndex);
                }
            }
            // The first stored notification with the same title wins, and its Notification object
            // replaces this one's.
            ArrayList<AlertMessage> notifications = MessageManager.getInstance().getNotifications();
            if (notifications != null && notifications.size() > 0) {
                for (AlertMessage item : notifications) {
                    if (TextUtils.equals(item.title, title)) {
                        notification = item.notification;
                        return;
                    }
                }
            }
        }
    }
}
