/*
 * Shows the failure toast after a permission request and opens this app's system settings page,
 * optionally followed by a guide screen. openAppSettings starts the settings screen first. When
 * asked, it then posts a delayed start of the guide, so the guide is launched after settings.
 */
package app.permissions.guide;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bravoria.jalmezo.permissions.R;
import com.bravoria.jalmezo.permissions.SettingPermissionsGuideActivity;

import f.o.app.AppContext;

public class PermissionGuideHelper {

    public static void showToastResult(boolean success) {
        if (success) {
            showSuccessToast();
        } else {
            showFailedToast();
        }
    }

    public static void showSuccessToast() {
    }

    public static void showFailedToast() {
        // Inflated with a null root because the view is handed straight to the Toast. The
        // application context is used, so no activity is needed.
        View v = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.permission_request_failed_toast, null);
        Toast toast = new Toast(AppContext.getApplication());
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    public static void openAppSettings(final Activity activity, boolean showDelay) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds a package URI holding this app's package name, which the details-settings action
        // uses to choose the page to open.
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);

        if (showDelay) {
            final Intent intent = new Intent(activity, SettingPermissionsGuideActivity.class);

            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The fade animation is used on API 16 and up; older versions start
                            // the guide without it. Any exception is printed and dropped.
                            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                        } else {
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }, 1000);
        }
    }
}
