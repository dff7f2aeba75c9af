/*
 * Fires the day-1 retention event once, on a visit during the UTC day after install, with a
 * preference flag preventing repeats.
 */
package app.media.util;

import app.support.util.PrefsHelper;

import java.util.concurrent.TimeUnit;

/**
 * Reports the day-1 retention event once.
 */
public class RetentionTracker {
    private final static String PREF_KEY_TRACKER_DAY_1 = "pref_jalmezo_retention_day1";
    public static void trackRetentionDay1() {
        // If already tracked
        boolean tracked = PrefsHelper.getDefault().getBoolean(PREF_KEY_TRACKER_DAY_1, false);
        if (tracked) {
            return;
        }

        if (!IconUtils.isInstallTimeValid()) {
            return;
        }
        long installTime = IconUtils.getInstallTime();
        long day1 = TimeUnit.DAYS.toMillis(1);
        // The modulo against epoch millis gives the time since UTC midnight, so this is the wait
        // until the next one; installing at 18:00 UTC gives 6 h and a 30 h limit, so only visits
        // between 6 h and 30 h after install count.
        long durationFromInstallToZeroAM = day1 - installTime % day1;
        // The time installed until the end of the next day
        long day2Limit = durationFromInstallToZeroAM + day1;

        long now = System.currentTimeMillis();
        long duration = now - installTime;

        if (duration > durationFromInstallToZeroAM && duration < day2Limit) {
            PrefsHelper.getDefault().putBoolean2(PREF_KEY_TRACKER_DAY_1, true);
            EventReporter.report("jalmezo_retention_day1");
        }
    }

}
