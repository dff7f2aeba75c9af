package app.support.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import f.o.app.AppContext;

/**
 * Permissions granted in system settings rather than by a runtime dialog.
 */
public class SpecialPermissions {

    /**
     * Whether the user has given this app notification access (its listener service is enabled).
     */
    public static boolean isNotificationEnabled() {
        Context context = AppContext.getApplication();
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Overlay windows need the user's grant from API 23; before that the manifest grant suffices.
     */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }
}
