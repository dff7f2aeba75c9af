package app.support.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.permissions.guide.GuideLauncher;
import app.permissions.guide.PermissionGuideHelper;
import app.support.util.device.FeatureFlags;

/**
 * Opens the system settings page where the user grants what the permission screen asks for.
 * A page the phone lacks falls back to the app's details page. On an Oppo phone the overlay and
 * auto-start pages are followed by their guides.
 */
public class SettingsLogger {

    public static void logAutoStartLaunch(Activity activity) {
        openPermissionEditor(activity);
        if (FeatureFlags.isOppo()) {
            GuideLauncher.openAutoStartGuide();
        }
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
        if (FeatureFlags.isOppo()) {
            GuideLauncher.openOverlayGuide();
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
        PermissionGuideHelper.openAppSettings(activity, false);
    }
}
