/*
 * Holds one notification from a messaging app: source package, Notification object and time. Two
 * messages count as equal when package, title and text match, which AlertManager uses to skip
 * repeats. Subclasses can fill fields through the parseExtras hook.
 */
package app.alert.model;

import android.app.Notification;
import android.os.Bundle;
import android.text.TextUtils;

public class AlertMessage extends BaseMessage {
    public int notificationId;
    public String tickerText;
    public String packageName;
    public Notification notification;
    public String subText;

    public AlertMessage(String pkg, Notification n) {
        initFromNotification(pkg, n);
    }

    /**
     * The tag and id are accepted but not stored; notificationId keeps its default of 0.
     */
    public AlertMessage(String pkg, String tag, int id, Notification n) {
        initFromNotification(pkg, n);
    }

    /**
     * Always false here.
     */
    public boolean isDuplicate(BaseMessage message) {
        return false;
    }

    /**
     * Empty hook; GmailAlertMessage fills title and text in its override.
     */
    public void parseExtras(Bundle extras) {

    }

    /**
     * time comes from Notification.when, the time the posting app set, not the system post time.
     */
    public void initFromNotification(String pkg, Notification n) {
        packageName = pkg;
        notification = n;
        time = n.when;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AlertMessage)) {
            return false;
        }
        AlertMessage another = (AlertMessage) obj;
        if (TextUtils.equals(another.packageName, packageName)
                && TextUtils.equals(another.title, title)
                && TextUtils.equals(another.text, text)) {
            return true;
        }
        return false;
    }

    /**
     * Built from the same three fields as equals, so equal messages share a hash; null fields
     * appear as the text "null".
     */
    @Override
    public int hashCode() {
        return (packageName + title + text).hashCode();
    }

    /**
     * Only the package, so log lines that print a message show just its source.
     */
    @Override
    public String toString() {
        return packageName;
    }
}
