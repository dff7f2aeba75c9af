// Stand-in for the adsdk ad SDK's strategy preloader: no network, and no caller fetches under
// this name, so a load keeps nothing.
package adsdk.core.strategy;

public final class StrategyLoader {
    private static final StrategyLoader INSTANCE = new StrategyLoader();

    public static StrategyLoader getInstance() {
        return INSTANCE;
    }

    public void load(int count, String placement) {
    }
}
