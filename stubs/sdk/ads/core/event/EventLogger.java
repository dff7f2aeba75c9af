// Stand-in for the sdk.ads ad SDK's preloader: no network, and no caller fetches under this
// name, so a preload keeps nothing.
package sdk.ads.core.event;

public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(int count, String placement) {
    }
}
