/*
 * Requests phone and contacts permissions under request code 364 and reads back the grants as a
 * two-slot array: slot 0 for phone state, slot 1 for contacts.
 */
package app.screenflash;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    /**
     * The phone group adds ANSWER_PHONE_CALLS on API 26 and above, the level where that permission
     * exists.
     */
    public static final String[] PERMISSIONS;

    static {
        if (Build.VERSION.SDK_INT >= 26) {
            String[] strArr = new String[3];
            strArr[0] = "android.permission.CALL_PHONE";
            strArr[1] = "android.permission.READ_PHONE_STATE";
            strArr[2] = "android.permission.ANSWER_PHONE_CALLS";
            PERMISSIONS = strArr;
        } else {
            PERMISSIONS = new String[]{"android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE"};
        }
    }

    /**
     * Every result first goes to the support helper, and only code 364 is then mapped. A grant
     * result of 0 (PackageManager.PERMISSION_GRANTED) sets the slot; permissions missing from the
     * response, or other ones such as CALL_PHONE, leave their slot false.
     */
    public static boolean[] onRequestResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        app.support.util.PermissionHelper.handleResult(context, requestCode, permissions, grantResults);
        boolean[] result = new boolean[2];
        if (requestCode != 364) {
            return result;
        }
        int i = 0;
        while (i < permissions.length) {
            String permission = permissions[i];
            if ("android.permission.READ_PHONE_STATE".equals(permission)) {
                boolean z;
                if (grantResults[i] == 0) {
                    z = true;
                } else {
                    z = false;
                }
                result[0] = z;
            } else if ("android.permission.READ_CONTACTS".equals(permission)) {
                boolean z2;
                if (grantResults[i] == 0) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                result[1] = z2;
            }
            i++;
        }
        return result;
    }

    /**
     * Returns which groups were requested, not which are granted. A status of -1 marks a
     * permission to request; when phone state needs it, the whole PERMISSIONS group is asked for
     * in one request, with READ_CONTACTS added if needed.
     */
    public static boolean[] checkAndRequestPermissions(Activity activity) {
        boolean[] result = new boolean[2];
        int phonePermissionStatus = app.support.util.PermissionHelper.getPermissionStatus(activity, "android.permission.READ_PHONE_STATE");
        int contactPermissionStatus = app.support.util.PermissionHelper.getPermissionStatus(activity, "android.permission.READ_CONTACTS");
        boolean shouldRequestPhone = phonePermissionStatus == -1 ? true : false;
        boolean shouldRequestContact = contactPermissionStatus == -1 ? true : false;
        List<String> needPermissions = new ArrayList();
        if (shouldRequestPhone) {
            needPermissions.addAll(Arrays.asList(PERMISSIONS));
        }
        if (shouldRequestContact) {
            needPermissions.add("android.permission.READ_CONTACTS");
        }
        if (!needPermissions.isEmpty()) {
            app.support.util.PermissionHelper.requestPermissions(activity, (String[]) needPermissions.toArray(new String[0]), 364);
        }
        result[0] = shouldRequestPhone;
        result[1] = shouldRequestContact;
        return result;
    }
}
