/*
 * Starts the load of the strategy named BoostDoneStrategy, then an ad load for slot 1 keyed by the
 * current video key.
 */
package app.boost.ui;

import app.boost.strategy.AdStrategyManager;

import adsdk.core.ads.AdLoader;
import adsdk.core.strategy.StrategyLoader;

public class BoostDoneTracker {

    public static void reportBoostDone() {
        StrategyLoader.getInstance().load(1, "BoostDoneStrategy");

        AdLoader loader = AdLoader.getInstance();
        int slot = 1;
        String videoKey = AdStrategyManager.getInstance().getVideoKey();
        loader.load(slot, videoKey);
    }

}
