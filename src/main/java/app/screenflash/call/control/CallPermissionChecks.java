package app.screenflash.call.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.bravoria.call.activity.RequestPermissionsActivity;

import app.permissions.guide.GuideLauncher;
import app.support.util.IntentLauncher;
import app.support.util.PrefsHelper;
import app.support.util.SpecialPermissions;
import app.support.util.device.FeatureFlags;
import f.o.app.AppContext;

/**
 * Grant checks of the permission screen, and the settings pages it opens.
 */
public class CallPermissionChecks {

    public static boolean isOverlayGranted() {
        return SpecialPermissions.canDrawOverlays(AppContext.getApplication());
    }

    public static boolean isNotificationGranted(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the notification-access settings for the user (recorded as launched from source), with
     * its guide on an Oppo phone, and tells whether access is already on.
     */
    public static boolean isListenerEnabled(Class source) {
        Context context = AppContext.getApplication();
        IntentLauncher.start(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        if (FeatureFlags.isOppo()) {
            GuideLauncher.openNaGuide();
        }
        recordLaunch(source, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        return isNotificationGranted(context);
    }

    /**
     * Keeps which screen last sent the user to a settings page, and which page.
     */
    public static void recordLaunch(Class source, String page) {
        PrefsHelper.getInstance("permission_launch").putString(source.getName(), page);
    }

    /**
     * True when the permission screen has nothing left for the user to do.
     */
    public static boolean isPromptComplete(Activity activity) {
        return activity instanceof RequestPermissionsActivity
                && !RequestPermissionsActivity.hasPendingPermissionAction(((RequestPermissionsActivity) activity).pendingPermissions);
    }
}
