package app.support.util;

import android.os.Build;

public class SupportToggle {

    /**
     * The notification listener service exists from API 18.
     */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 18;
    }
}
