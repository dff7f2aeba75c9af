/*
 * Supplies share settings: sharing is switched off by a fixed false, the limits come from remote
 * config with built-in defaults, and the title and text are fixed strings.
 */
package app.media.util;

import android.text.format.DateUtils;

import app.settings.RemoteConfig;

public class ShareConfig {

    public static boolean isShareEnabled() {
        return false;
    }

    public static int getShareMaxTime() {
        return RemoteConfig.getIntOrDefault(2, "Application", "Share", "MaxTime");
    }

    public static long getShareTimeInterval() {
        // The remote value counts hours; the default 4 gives 4 × 3,600,000 = 14,400,000 ms,
        // computed as a long.
        return RemoteConfig.getIntOrDefault(4, "Application", "Share", "TimeInterval") * DateUtils.HOUR_IN_MILLIS;
    }

    public static String getShareTitle() {
        return "My latest call screen theme from Color Phone.";
    }

    public static String getShareText() {
        return "My latest call screen theme from Color Phone.";
    }
}
