/*
 * Deprecated random-theme settings: reads the change interval from remote config, defaulting to 24
 * hours.
 */
package app;

import app.settings.RemoteConfig;

@Deprecated
public class RandomThemeConfig {

  public static int getRandomThemeIntervalHours() {
    return RemoteConfig.getIntOrDefault(24, "Application", "RandomTheme", "TimeIntervalHour");
  }

  public static void onRandomThemeChanged(String newThemeId) {

  }
}
