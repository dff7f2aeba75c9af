/*
 * Answers every lookup with the caller's default, whatever the key. logDebug builds a tagged
 * string and returns without using it.
 */
package f.o.b.a.config;

public class ConfigStore {

    public void logDebug(String message) {
        String LOG_TAG = "AP:";
        String logValue = LOG_TAG + " " + message;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
    public double getDouble(String key, double defaultValue) {
        return defaultValue;
    }
    public String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
