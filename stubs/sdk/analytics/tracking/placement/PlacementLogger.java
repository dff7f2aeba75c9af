// Stand-in for an ad SDK's native ad preloader (named as analytics in the app): no network, and no
// caller fetches under this name, so a preload keeps nothing.
package sdk.analytics.tracking.placement;

public final class PlacementLogger {
    private static final PlacementLogger INSTANCE = new PlacementLogger();

    public static PlacementLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(int count, String placement) {
    }
}
