package com.tormerio.app.framework;

import android.app.Application;
import android.content.Context;

import app.settings.AppInfo;

/**
 * Base application of the framework: keeps the running application and its launch info.
 */
public class HSApplication extends Application {

    private static HSApplication application;

    private static LaunchInfo launchInfo;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    /**
     * The running application.
     */
    public static HSApplication getApplication() {
        return application;
    }

    /**
     * Launch info of the running application.
     */
    public static LaunchInfo getLaunchInfo() {
        if (launchInfo == null) {
            LaunchInfo info = new LaunchInfo();
            info.versionCode = AppInfo.getVersionCode();
            launchInfo = info;
        }
        return launchInfo;
    }

    public static class LaunchInfo {
        public int versionCode;
    }
}
