/*
 * Reads a remote boolean setting for the default dialer feature from a config store that is
 * created once for this module.
 */
package app.dialer.config;

import f.o.b.a.config.ConfigManager;
import f.o.b.a.config.ConfigStore;

public class DialerConfig {
    private static final String MODULE_NAME = "topic-7unj3kc0a";
    private static final String KEY_DEFAULT_DIALER_ENABLE = "default_dialer_enable";
    /**
     * The store is built during class initialization, so ConfigManager must be usable before any
     * static member of this class is first touched.
     */
    private static final ConfigStore remoteConfig = ConfigManager.getInstance().createStore(MODULE_NAME);

    // The remote value is read, but the feature always reports as disabled.
    public static boolean isDefaultDialerEnabled() {
        remoteConfig.getBoolean(KEY_DEFAULT_DIALER_ENABLE, false);
        StringBuilder sb = new StringBuilder();
        sb.append("default_dialer_enable = ").append(false).toString();
        return false;
    }

}
