package app.media.util;

import com.tormerio.app.framework.HSApplication;

public class AppVersionChecker {

    /**
     * True only when HSApplication.g().b is 43 or higher.
     */
    public static boolean isVersionSupported() {
        return HSApplication.g().b >= 43;
    }
}
