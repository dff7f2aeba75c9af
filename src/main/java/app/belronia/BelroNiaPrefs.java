/*
 * Reads and writes the on/off preference for the call assistant, and broadcasts a change event on
 * every write.
 */
package app.belronia;

import f.o.b.a.events.EventBus;
import app.settings.PrefsStore;

public class BelroNiaPrefs {
    private static final String KEY_CALL_ASSISTANT = "prefs_call_assistant";

    public static boolean isBelroNiaEnabled() {
        PrefsStore store = PrefsStore.getDefault();
        // The fallback default comes from the source's isShowing, so this throws
        // IllegalStateException if CallIdleController.init has not run, even when a value is
        // stored.
        return store.getBoolean(KEY_CALL_ASSISTANT,
                CallIdleController.getInstance().getCallback().isShowing());
    }

    public static void setBelroNiaEnabled(boolean enabled) {
        PrefsStore store = PrefsStore.getDefault();
        store.putBoolean(KEY_CALL_ASSISTANT, enabled);
        EventBus.post("NOTIFY_CHANGE_CALL_ASSISTANT");
    }
}
