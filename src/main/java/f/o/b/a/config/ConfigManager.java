/*
 * Supplies one shared ConfigManager through a holder class, created on first access to
 * InstanceHolder. createStore ignores the namespace and returns a new ConfigStore on every call.
 */
package f.o.b.a.config;

import android.annotation.SuppressLint;

public class ConfigManager {

    public ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return ConfigManager.InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final ConfigManager INSTANCE = new ConfigManager();
        public static ConfigManager getInstance() {
            return INSTANCE;
        }
    }

    public ConfigStore createStore(String namespace) {
        return new ConfigStore();
    }
}
