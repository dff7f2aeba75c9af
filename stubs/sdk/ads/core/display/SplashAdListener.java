// Stand-in for the sdk.ads ad SDK's splash ad listener.
package sdk.ads.core.display;

import sdk.ads.core.data.error.AdError;
import sdk.ads.core.model.SplashAd;

public interface SplashAdListener {
    void onAdFailed(AdError error);

    void onAdClicked(SplashAd ad);

    void onAdDismissed(SplashAd ad);

    void onAdDisplayed(SplashAd ad);
}
