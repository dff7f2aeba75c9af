// Stand-in for the adsdk ad SDK's ad preloader: no network, and no caller fetches under this
// name, so a load keeps nothing.
package adsdk.core.ads;

public final class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(int count, String placement) {
    }
}
