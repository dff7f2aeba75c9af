package com.zensano.cn.notification;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import app.alert.AlertManager;
import app.screenflash.CallNotificationHandler;
import app.support.util.SpecialPermissions;
import app.theme.ThemeSettings;
import f.a.a.incall.WechatFlashManager;
import f.o.b.a.events.EventBus;

/**
 * The app's notification listener: call notifications give CallNotificationHandler their answer
 * and reject actions, and WeChat call notifications drive the WeChat flash.
 */
public class NotificationServiceV18 extends NotificationListenerService {

    /**
     * Asks the system to bind the listener again once notification access is granted.
     */
    public static void start(Context context) {
        if (Build.VERSION.SDK_INT >= 24 && SpecialPermissions.isNotificationEnabled()) {
            requestRebind(new ComponentName(context, NotificationServiceV18.class));
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        EventBus.post("notification_permission_grant");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        CallNotificationHandler.getInstance().onNotificationPosted(sbn);
        // Messages from the watched apps reach the message assistant.
        if (AlertManager.isInitialized()) {
            AlertManager.getInstance().onNotificationPosted2(sbn);
        }
        if (WechatFlashManager.getInstance().isWechatPackage(sbn.getPackageName())) {
            String title = text(sbn, Notification.EXTRA_TITLE);
            WechatFlashManager.getInstance().handleCallState(title, text(sbn, Notification.EXTRA_TEXT),
                    ThemeSettings.getVideoFileName());
            WechatFlashManager.getInstance().onPackageChanged(title, sbn.getPackageName());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (AlertManager.isInitialized()) {
            AlertManager.getInstance().onNotificationRemoved(sbn);
        }
        if (WechatFlashManager.getInstance().isWechatPackage(sbn.getPackageName())) {
            WechatFlashManager.getInstance().onCallEnded(sbn.getPackageName(), text(sbn, Notification.EXTRA_TITLE));
        }
    }

    private static String text(StatusBarNotification sbn, String key) {
        CharSequence value = sbn.getNotification().extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }
}
