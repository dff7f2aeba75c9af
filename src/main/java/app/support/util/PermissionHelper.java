package app.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission status, request and result. A permission the user refused with "don't ask
 * again" reads STATUS_BLOCKED: asking again would be answered by the system without a dialog.
 */
public class PermissionHelper {
    public static final int STATUS_BLOCKED = -2;
    public static final String PREFS = "permission_helper";

    /**
     * PERMISSION_GRANTED (0), PERMISSION_DENIED (-1) while it may still be asked, or
     * STATUS_BLOCKED. Blocked can only be told from an Activity.
     */
    public static int getPermissionStatus(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        if (context instanceof Activity
                && PrefsHelper.getInstance(PREFS).getBoolean(permission, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            return STATUS_BLOCKED;
        }
        return PackageManager.PERMISSION_DENIED;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Remembers each refused permission as asked, so a later refusal without rationale reads
     * as blocked.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PrefsHelper prefs = PrefsHelper.getInstance(PREFS);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                prefs.putBoolean(permissions[i], true);
            }
        }
    }
}
