package f.o.b.a.events;

import java.util.HashMap;
import java.util.Map;

import app.settings.BundleStore;
import f.o.app.analytics.AnalyticsHelper;

/**
 * Static face of the app's single event bus. register/addObserver and sendEvent deliver on the
 * caller's thread; post delivers on the main thread.
 */
public class EventBus {
    public static final EventBus2 bus = new EventBus2();

    public static void register(String event, EventListener listener) {
        bus.register(event, listener);
    }

    public static void addObserver(String event, EventListener listener) {
        bus.register(event, listener);
    }

    public static void unregister(EventListener listener) {
        bus.unregisterFromAll(listener);
    }

    public static void unregister(String event, EventListener listener) {
        bus.unregister(event, listener);
    }

    public static void removeObserver(EventListener listener) {
        bus.unregisterFromAll(listener);
    }

    public static void sendEvent(String event) {
        bus.sendEvent(event, null);
    }

    public static void sendEvent(String event, BundleStore data) {
        bus.sendEvent(event, data);
    }

    public static void post(String event) {
        bus.postEventOnMainThread(event, null);
    }

    public static void post(String event, BundleStore data) {
        bus.postEventOnMainThread(event, data);
    }

    public static void logEvent(String event) {
        AnalyticsHelper.onEvent(event);
    }

    /**
     * The store's bundle values go to analytics as strings.
     */
    public static void logEventWithParams(String event, BundleStore data) {
        Map<String, String> params = new HashMap<>();
        for (String key : data.bundle.keySet()) {
            params.put(key, String.valueOf(data.bundle.get(key)));
        }
        AnalyticsHelper.recordEvent(event, params);
    }
}
