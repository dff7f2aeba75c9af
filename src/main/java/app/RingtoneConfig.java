/*
 * Reads from remote config whether theme ringtones are on, defaulting to enabled.
 */
package app;

import app.settings.RemoteConfig;

public class RingtoneConfig {

  public static boolean isRingtoneEnabled() {
    return RemoteConfig.getBoolean(true, "Application", "Theme", "RingtoneEnable");
  }
}
