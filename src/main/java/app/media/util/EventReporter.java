package app.media.util;

import f.o.app.analytics.AnalyticsHelper;

/**
 * Analytics events with optional key, value pairs; report and logEvent are the same call.
 */
public class EventReporter {

    public static void report(String event, String... pairs) {
        AnalyticsHelper.recordEventPairs(event, pairs);
    }

    public static void logEvent(String event, String... pairs) {
        AnalyticsHelper.recordEventPairs(event, pairs);
    }

    /**
     * The event name for picking a theme in the detail view, e.g. "JalmeZo_ThemeDetail_Select_12".
     */
    public static String buildThemeEvent(String themeId) {
        return "JalmeZo_ThemeDetail_Select_" + themeId;
    }
}
