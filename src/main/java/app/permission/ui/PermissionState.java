package app.permission.ui;

import android.Manifest;
import android.content.pm.PackageManager;

import app.support.util.PermissionHelper;
import app.support.util.SpecialPermissions;
import app.support.util.device.VivoPermissionChecker;
import f.o.app.AppContext;

/**
 * Granted state where the runtime check cannot be trusted: notification access, and the
 * permissions that Vivo's manager blocks behind a "granted" answer, which are checked by use.
 */
public class PermissionState {

    public static boolean isNotificationEnabled() {
        return SpecialPermissions.isNotificationEnabled();
    }

    public static boolean hasPermission(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CONTACTS:
                return VivoPermissionChecker.hasContactRead(AppContext.getApplication());
            case Manifest.permission.WRITE_CONTACTS:
                return VivoPermissionChecker.hasContactWrite(AppContext.getApplication());
            case Manifest.permission.READ_CALL_LOG:
                return VivoPermissionChecker.hasCallLogRead(AppContext.getApplication());
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return VivoPermissionChecker.hasStorageRead();
            default:
                return PermissionHelper.getPermissionStatus(AppContext.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
