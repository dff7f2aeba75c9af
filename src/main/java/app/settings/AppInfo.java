/*
 * Reads the app's version code and name from the package manager for the running application, and
 * reads the first-install values from the default PrefsStore file.
 */
package app.settings;

import android.content.pm.PackageManager;

import f.o.app.AppContext;

public class AppInfo {
    public static String firstInstallTimeKey = "FirstInstallTime";

    public static String isFirstInstallKey = "isFirstInstall";

    /**
     * 获取App 指定的版本号自增的 code
     */
    public static int getVersionCode() {
        // -1 is returned when the package lookup fails.
        int versionCode = -1;
        try {
            String pkName = AppContext.getApplication().getPackageName();
            versionCode = AppContext.getApplication().getPackageManager().
                    getPackageInfo(pkName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取App的版本名称
     */
    public static String getVersionName() {
        // An empty string is returned when the package lookup fails.
        String versionName = "";
        try {
            String pkName = AppContext.getApplication().getPackageName();
            versionName = AppContext.getApplication().getPackageManager().
                    getPackageInfo(pkName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }


    public static long getFirstInstallTime(){
        // Returns 0 when no install time was stored under firstInstallTimeKey.
        return PrefsStore.getDefault().getLong(firstInstallTimeKey, 0);
    }

    public static boolean isFirstInstall(){
       // Defaults to true, so a device with nothing stored under isFirstInstallKey counts as a
       // first install.
       return PrefsStore.getDefault().getBoolean(isFirstInstallKey,true);
    }

}
