package app.main.core.call;

import app.settings.PrefsStore;

public class CallPrefs {

    /** When the call assistant last showed what the key names; 0 when never. */
    public static long getLastShownTime(String key) {
        return PrefsStore.getDefault().getLong(key, 0L);
    }
}
