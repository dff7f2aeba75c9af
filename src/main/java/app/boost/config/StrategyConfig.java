package app.boost.config;

import app.boost.auto.BoostConfig;

public class StrategyConfig {

    /** Whether the boost video ads come from the wire strategy. */
    public static boolean useWireStrategy() {
        return BoostConfig.getWireAdEnable();
    }
}
