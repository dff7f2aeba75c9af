package app.call.control;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import f.o.app.AppContext;

public class CallPermissions {

    /**
     * Analytics label of the answer permission: "Granted" or "Denied".
     */
    public static String getPermissionStatus() {
        boolean granted = ContextCompat.checkSelfPermission(AppContext.getApplication(),
                Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
        return granted ? "Granted" : "Denied";
    }
}
