/*
 * Stores the current wall-clock time in milliseconds as the report's last-shown time.
 */
package app.report.ui;

import app.settings.PrefsStore;

public class ReportTimeRecorder {

    public static void saveLastShownTime() {
        PrefsStore.getDefault().putLong("PREF_KEY_LAST_SHOW_CHARGING_REPORT_TIME_MILLIS", System.currentTimeMillis());
    }

}
