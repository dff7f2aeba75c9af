package app.screenflash.theme;

import f.o.app.analytics.AnalyticsHelper;

/**
 * Reports which theme was selected for the flash.
 */
public class ThemeLogger {

    private static final ThemeLogger INSTANCE = new ThemeLogger();

    public static ThemeLogger getInstance() {
        return INSTANCE;
    }

    public void logSelection(String themeId) {
        AnalyticsHelper.recordEventPairs("ScreenFlash_Theme_Selected", "theme", themeId);
    }
}
