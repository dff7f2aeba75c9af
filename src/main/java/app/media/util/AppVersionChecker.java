package app.media.util;

import com.tormerio.app.framework.HSApplication;

public class AppVersionChecker {

    /**
     * True only when HSApplication.getLaunchInfo().versionCode is 43 or higher.
     */
    public static boolean isVersionSupported() {
        return HSApplication.getLaunchInfo().versionCode >= 43;
    }
}
