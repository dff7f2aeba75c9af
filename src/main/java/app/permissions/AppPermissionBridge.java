package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.tormerio.permission.PermissionHolderActivity;

import java.util.ArrayList;
import java.util.List;

import app.permissions.guide.PermissionChecker;
import app.support.util.IntentLauncher;
import f.o.app.AppContext;

/**
 * The app's bridge, set on PermissionManager at start. Its status is the app's icon, which the
 * guides show where they name the app; a request asks for each permission still denied (the
 * overlay and notification-access pseudo-permissions open their settings pages), or opens the
 * app's system details screen when the caller wants the settings.
 */
public class AppPermissionBridge implements PermissionBridge {

    @Override
    public int getStatus() {
        return AppContext.getApplication().getApplicationInfo().icon;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void request(String source, boolean goSettings, String... permissions) {
        Context context = AppContext.getApplication();
        List<String> denied = new PermissionChecker(new ArrayList<>()).filterDenied(permissions);
        if (denied.isEmpty()) {
            return;
        }
        if (goSettings) {
            IntentLauncher.start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null)));
            return;
        }
        for (String permission : denied) {
            if ("perms_overlay".equals(permission)) {
                IntentLauncher.start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.fromParts("package", context.getPackageName(), null)));
            } else if ("perms_notification".equals(permission)) {
                IntentLauncher.start(context, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            } else {
                PermissionHolderActivity.start(context, permission);
            }
        }
    }
}
