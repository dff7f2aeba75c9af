// Stand-in for the ad SDK's native ad preloader used by the message alerts: no network, and no
// caller fetches under this name, so a preload keeps nothing.
package app.ads;

public final class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void preload(int count, String placement) {
    }
}
