package lib.device.core.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import f.o.app.AppContext;

public class AppUtils {

    public static boolean isSystemApp(String packageName) {
        try {
            ApplicationInfo info = AppContext.getApplication().getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
