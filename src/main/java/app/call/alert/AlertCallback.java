package app.call.alert;

/**
 * The post-call alert's interstitial hooks, supplied by the host through BelroNiaSource.
 */
public interface AlertCallback {

    interface AdController {
        void onAdShown();

        void onShowResult(boolean shown);

        void logEventWithValues(String event, String... values);
    }

    interface AdConfig {
        long getAdLoadingTimeout();

        String getInterstitialPlacement();
    }
}
