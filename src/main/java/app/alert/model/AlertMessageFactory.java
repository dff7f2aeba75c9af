/*
 * Picks the AlertMessage subclass for a package. WhatsApp, Gmail and WeChat have their own types,
 * and any other package, Messenger included, gets the base class. The two methods use the same
 * mapping and differ only in which constructor they pass through.
 */
package app.alert.model;

import android.app.Notification;
import android.text.TextUtils;

public class AlertMessageFactory {
    public static AlertMessage create(String pkg, Notification n) {
        if (TextUtils.equals(pkg, "com.whatsapp")) {
            return new WhatsAppMessage(pkg, n);
        } else if (TextUtils.equals(pkg, "com.google.android.gm")) {
            return new GmailAlertMessage(pkg, n);
        } else if (TextUtils.equals(pkg, "com.tencent.mm")) {
            return new WeChatMessage(pkg, n);
        } else {
            return new AlertMessage(pkg, n);
        }
    }

    /**
     * Same mapping as create; the tag and id go to the constructor, which does not keep them.
     */
    public static AlertMessage createWithId(String pkg, String tag, int id, Notification n) {
        if (TextUtils.equals(pkg, "com.whatsapp")) {
            return new WhatsAppMessage(pkg, tag, id, n);
        } else if (TextUtils.equals(pkg, "com.google.android.gm")) {
            return new GmailAlertMessage(pkg, tag, id, n);
        } else if (TextUtils.equals(pkg, "com.tencent.mm")) {
            return new WeChatMessage(pkg, tag, id, n);
        } else {
            return new AlertMessage(pkg, tag, id, n);
        }
    }
}
