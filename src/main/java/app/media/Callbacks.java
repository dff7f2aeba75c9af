package app.media;

/**
 * Callbacks of the ringtone pages; the content client answers through {@link ResultCallback}.
 */
public class Callbacks {

    /** Gets the parsed reply, or null when the request failed. */
    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
