package app.alert.model;

import android.app.Notification;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.config.AppConfig;
import app.contacts.ContactInfo;

import java.util.ArrayList;

/**
 * Groups one app's notifications from one sender, keyed by the first message's title. It keeps
 * that message's Notification and large icon, and builds a ContactInfo that carries the icon as
 * avatar.
 */
public class SmsMessageGroup extends MessageGroup {
    public Notification latestNotification;
    public String packageName;
    public Bitmap groupIcon;

    /**
     * Type codes: WhatsApp 2, Messenger 3, Gmail 4, default SMS app 1, WeChat 5. These checks run
     * in order, so a default SMS app that is also Messenger gets 3. Any other package leaves type
     * at 0.
     */
    public SmsMessageGroup(String pkgName) {
        if (TextUtils.equals(pkgName, "com.whatsapp")) {
            type = 2;
        } else if (TextUtils.equals(pkgName, "com.facebook.orca")) {
            type = 3;
        } else if (TextUtils.equals(pkgName, "com.google.android.gm")) {
            type = 4;
        } else if (TextUtils.equals(pkgName, AppConfig.DEFAULT_SMS_PACKAGE)) {
            type = 1;
        } else if (TextUtils.equals(pkgName, "com.tencent.mm")) {
            type = 5;
        }

        packageName = pkgName;
        messages = new ArrayList<>();
    }

    @Override
    public void addMessage(Object message) {
        if (!(message instanceof AlertMessage)) {
            throw new RuntimeException("cast type error");
        }
        AlertMessage alertMessage = (AlertMessage) message;
        String prefix = alertMessage.title + ": \u200b";
        if (alertMessage.text.toString().startsWith(prefix)) {
            alertMessage.text = alertMessage.text.toString().replace(prefix, "");
        }

        // The first message fixes key, notification, icon and contact; the avatar may be null if
        // that notification has no large icon.
        if (messages.isEmpty()) {
            key = alertMessage.title;
            lastTime = alertMessage.time;
            latestNotification = alertMessage.notification;
            messages.add(alertMessage);
            groupIcon = alertMessage.notification.largeIcon;
            contactInfo = new ContactInfo(key, null, null);
            contactInfo.setAvatar(groupIcon);
        } else {
            // Messages with another title are dropped without error.
            if (!TextUtils.equals(alertMessage.title, key)) {
                return;
            }
            messages.add(alertMessage);
            lastTime = alertMessage.time;
            // A missing group icon is filled from the first later message that has one.
            if (groupIcon == null) {
                groupIcon = alertMessage.notification.largeIcon;
                if (groupIcon == null) return;
                contactInfo.setAvatar(groupIcon);
            }
        }
    }

    public Bitmap getGroupIcon() {
        return groupIcon;
    }

    public Notification getLatestNotification() {
        return latestNotification;
    }

    public String getPackageName() {
        return packageName;
    }
}
