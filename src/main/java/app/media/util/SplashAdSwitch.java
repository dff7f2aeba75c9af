/*
 * Answers whether the splash ad is enabled, using a config store created at class load whose
 * switch defaults to true.
 */
package app.media.util;

import f.o.b.a.config.ConfigManager;
import f.o.b.a.config.ConfigStore;

public class SplashAdSwitch {
    private static final String KEY_SPLASH_ADD_SWITCH = "splash_ad_switch";
    private static final boolean DEFAULT_SPLASH_AD_SWITCH = true;
    /**
     * ConfigManager must be usable before this class is first referenced.
     */
    public static final ConfigStore analytics = ConfigManager.getInstance().createStore(
            "topic-7v98c1sy3");

    public static boolean enableSplashAd() {
        analytics.getBoolean(KEY_SPLASH_ADD_SWITCH, DEFAULT_SPLASH_AD_SWITCH);
        // The remote value is read but the splash ad stays always enabled.
        boolean isEnable = true;
        String message = KEY_SPLASH_ADD_SWITCH + " = " + isEnable;
        return isEnable;
    }
}
