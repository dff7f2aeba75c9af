/*
 * Sends named events with string maps to Umeng's MobclickAgent, holding them in a static queue
 * while UMConfigure reports it is not initialised. onEvent and recordEventPairs build a map and
 * pass it to recordEvent, which decides whether to send or queue.
 */
package f.o.app.analytics;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import f.o.app.AppContext;

public class AnalyticsHelper {

    /**
     * Pairs an event key with its attribute map while it waits in the queue.
     */
    public static class Event {
        public Event(String key, Map<String, String> value) {
            this.key = key;
            this.value = value;
        }
        public String key;
        public Map<String, String> value;
    }

    // Events recorded before Umeng finished initialising
    public static final Queue<Event> pendingEvents = new ConcurrentLinkedQueue<>();

    /**
     * Appends each entry as key=value plus a comma and space, then drops the last two characters;
     * key login with entry a=1 gives ( Umeng Data ): login: a=1, and an empty map gives no colon
     * after the key.
     */
    public static String formatLog(String key, Map<String, String> hashMap) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry: hashMap.entrySet()) {
            stringBuilder.append(entry);
            stringBuilder.append(", ");
        }

        String LOG_TITLE = "( Umeng Data ): ";
        String logValue = LOG_TITLE + key + ((stringBuilder.length() > 0) ? new StringBuilder(": " + stringBuilder.substring(0, stringBuilder.length() - 2)) : stringBuilder);

        return logValue;
    }

    public static void onEvent(String key) {
        recordEvent(key, new HashMap<>());
    }

    public static void recordEvent(String key, Map<String, String> value) {
        if (UMConfigure.getInitStatus()) {
            // Once the SDK is ready, queued events are drained in insertion order before the
            // current event, so the SDK receives them in the order they were recorded.
            if (!pendingEvents.isEmpty()) {
                Event event;
                while ((event = pendingEvents.poll()) != null) {
                    logEvent(event.key, event.value);
                    if (event.value.size() == 0) {
                        MobclickAgent.onEvent(AppContext.getApplication(), event.key);
                    } else {
                        MobclickAgent.onEvent(AppContext.getApplication(), event.key, event.value);
                    }
                }
            }

            logEvent(key, value);

            if (value.size() == 0) {
                MobclickAgent.onEvent(AppContext.getApplication(), key);
            } else {
                MobclickAgent.onEvent(AppContext.getApplication(), key, value);
            }
        } else {
            // Before initialisation the event is only queued; it goes out with the first later
            // call that finds the SDK ready.
            pendingEvents.add(new Event(key, value));
        }
    }

    /**
     * Treats pairs as alternating key and value; an odd last element is dropped, so (k1, v1, k2)
     * gives {k1=v1}, a null array gives an empty map, and a repeated key keeps its last value.
     */
    public static void recordEventPairs(String event, String ...pairs) {
        Map<String, String> value = new HashMap<>();
        int len = pairs == null ? 0 : pairs.length;
        if (len % 2 != 0) len -= 1;
        for (int idx = 0; idx < len; idx += 2) {
            value.put(pairs[idx], pairs[idx + 1]);
        }
        recordEvent(event, value);
    }

    @SuppressWarnings("unused")
    public static void logEvent(String key, Map<String, String> hashMap) {
        String logValue = formatLog(key, hashMap);
    }

}
