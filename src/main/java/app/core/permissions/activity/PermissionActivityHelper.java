package app.core.permissions.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Window setup a permission guide needs before its onCreate: no title bar, and a see-through
 * window so the settings screen under it stays visible.
 */
public class PermissionActivityHelper {

    public static void init(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
