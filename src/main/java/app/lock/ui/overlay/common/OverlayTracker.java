package app.lock.ui.overlay.common;

import android.os.SystemClock;

import f.o.app.analytics.AnalyticsHelper;

/**
 * Logs how long an overlay screen was visible, from startTracking to stopTracking.
 */
public class OverlayTracker {
    private static String name;
    private static long startedAt;

    public static void startTracking(String overlayName) {
        name = overlayName;
        startedAt = SystemClock.elapsedRealtime();
    }

    public static void stopTracking() {
        if (name == null) {
            return;
        }
        long seconds = (SystemClock.elapsedRealtime() - startedAt) / 1000;
        AnalyticsHelper.recordEventPairs(name + "_Viewed", "Seconds", String.valueOf(seconds));
        name = null;
    }
}
