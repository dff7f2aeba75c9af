/*
 * Keeps one shared registry that maps each config listener to a bit mask of change flags, and
 * passes each change on to the listeners whose masks cover it. Registering the same listener again
 * replaces its flags, because the map is keyed by listener.
 */
package app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigNotifier {

    public static final ConfigNotifier instance = new ConfigNotifier();
    public final Map<ConfigListener, Integer> listeners = new HashMap<>();

    public static ConfigNotifier getInstance() {
        return instance;
    }

    // Notifies every listener whose registered flags contain all of the changed bits.
    public void dispatchConfigChange(int changes) {
        String msg = "ConfigChange: " + changes;
        Iterator<Map.Entry<ConfigListener, Integer>> it = listeners.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ConfigListener, Integer> entry = it.next();
            // For example, flags 0b0110 with changes 0b0010 match, but changes 0b0011 do not,
            // because bit 0 is missing. Changes of 0 match every listener.
            if ((entry.getValue() & changes) == changes) {
                // A listener must not add or remove listeners here, because the HashMap iterator
                // is fail-fast and would throw on the next step.
                entry.getKey().onConfigChange(changes);
            }
        }
    }

    public void addListener(int flags, ConfigListener listener) {
        listeners.put(listener, flags);
    }

    public void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    public interface ConfigListener {
        void onConfigChange(int changes);
    }
}
