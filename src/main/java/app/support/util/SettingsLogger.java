package app.support.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.support.util.device.FeatureFlags;

/**
 * Opens the system settings page where the user grants what the permission screen asks for.
 * A page the phone lacks falls back to the app's details page.
 */
public class SettingsLogger {

    public static void logAutoStartLaunch(Activity activity) {
        openPermissionEditor(activity);
    }

    public static void logLockScreenLaunch(Activity activity) {
        openPermissionEditor(activity);
    }

    public static void logOverlayLaunch(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (!IntentLauncher.start(activity, intent)) {
            openAppDetails(activity);
        }
    }

    /**
     * MIUI keeps auto-start and show-on-lock-screen in its own permission editor; other ROMs in
     * the app's details.
     */
    private static void openPermissionEditor(Activity activity) {
        if (FeatureFlags.isXiaomi()) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.putExtra("extra_pkgname", activity.getPackageName());
            if (IntentLauncher.start(activity, intent)) {
                return;
            }
        }
        openAppDetails(activity);
    }

    private static void openAppDetails(Activity activity) {
        IntentLauncher.start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
