package app.boost.strategy;

import f.o.app.analytics.AnalyticsHelper;

public class ResultTypes {

    public enum ResultType {
        AD
    }

    /** Reports the eCPM of an ad shown on the way to a result page. */
    public static void reportEcpm(double ecpm) {
        AnalyticsHelper.recordEventPairs("Boost_Ad_Ecpm", "ecpm", String.valueOf(ecpm));
    }
}
