// Stand-in for an ad SDK's interstitial preloader (named as analytics in the app): no network,
// and no caller fetches under this name, so a preload keeps nothing.
package sdk.analytics.tracking.logging;

public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(int count, String placement) {
    }
}
