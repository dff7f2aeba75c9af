package app.ui.popup.status.permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import f.o.app.AppContext;

public class PermissionUtils {

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(AppContext.getApplication(), permission) == PackageManager.PERMISSION_GRANTED;
    }
}
