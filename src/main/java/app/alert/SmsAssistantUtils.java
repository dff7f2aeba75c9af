/*
 * Static helpers around the SMS assistant feature. They resolve the default SMS app, combine
 * config flags into a support check, and read and write the stored on/off switch. Writing the
 * switch also posts an event.
 */
package app.alert;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;

import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import app.settings.PrefsStore;
import app.support.util.DeviceUtils;

import com.calbefen.notification.NotificationMessageAlertActivity;

import java.util.List;

public class SmsAssistantUtils {
    /**
     * The result can be a package name, an empty string when the KitKat+ lookup throws, or null
     * when no activity matches before KitKat.
     */
    public static String getDefaultSmsPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                return Telephony.Sms.getDefaultSmsPackage(context);
            } catch (Exception e) {
                return "";
            }
        } else {
            // Before KitKat there is no default-SMS API, so the first activity that views the
            // mms-sms type is taken as the default.
            Intent i = new Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .setType("vnd.android-dir/mms-sms");
            List<ResolveInfo> defaultAppList = context.getPackageManager().queryIntentActivities(
                    i, 0);
            if (defaultAppList != null && !defaultAppList.isEmpty()) {
                return defaultAppList.get(0).activityInfo.packageName;
            }
            return null;
        }
    }

    /**
     * All three must hold: Messenger is the default SMS app, the config flags allow it, and
     * DeviceUtils accepts the device.
     */
    public static boolean canShowSmsAssistant() {
        return isMessengerDefaultSms() && isSmsAlertSupported() && DeviceUtils.isSupported();
    }

    public static boolean isMessengerDefaultSms() {
        return TextUtils.equals(getDefaultSmsPackage(AppContext.getApplication()), "com.facebook.orca");
    }

    /**
     * Requires the muted flag plus either the cached or the rewarded flag; this throws if
     * AlertManager.init has not run.
     */
    public static boolean isSmsAlertSupported() {
        NotificationMessageAlertActivity.AlertConfig alertConfig = AlertManager.getInstance().getProvider().getAlertConfig();
        return alertConfig.isAdMuted() && (alertConfig.isAdCached() || alertConfig.isAdRewarded());
    }

    /**
     * Until a value is written, the provider's isAlertEnabled supplies the answer.
     */
    public static boolean isSmsAssistantEnabled() {
        return PrefsStore.getDefault().getBoolean("prefs_sms_message_assistant", AlertManager.getInstance().getProvider().isAlertEnabled());
    }

    /**
     * Posts NOTIFY_CHANGE_SMS_ASSISTANT after writing, so listeners read the new value.
     */
    public static void setSmsAssistantEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean("prefs_sms_message_assistant", enabled);
        EventBus.post("NOTIFY_CHANGE_SMS_ASSISTANT");
    }
}
