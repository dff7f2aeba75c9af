/*
 * Reports theme-detail analytics: the selected theme and slide counts go to EventReporter, while
 * slide start and end do nothing.
 */
package app;

import app.media.util.EventReporter;

public class ThemeDetailStats {

  public static void logThemeSelected(String themeId) {
    EventReporter.report(EventReporter.buildThemeEvent(themeId));
  }

  public static void logSlideCount(int counts) {
    EventReporter.logEvent("JalmeZo_ThemeDetail_Slide", "Count", String.valueOf(counts));
  }

  public static void onThemeSlideStart() {

  }

  public static void onThemeSlideEnd() {

  }
}
