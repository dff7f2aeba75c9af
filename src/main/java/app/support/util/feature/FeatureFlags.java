package app.support.util.feature;

import app.settings.RemoteConfig;

/**
 * Features switched by the remote config.
 */
public class FeatureFlags {

    /**
     * Multiple mode: the call is handled every way the app knows, not only the first that works.
     */
    public static boolean isEnabled() {
        return RemoteConfig.getBoolean(false, "Application", "LibJalmeZo", "MultipleMode");
    }
}
