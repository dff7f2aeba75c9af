// Stand-in for the adkit ad mediation SDK's splash ad listener.
package adkit.mediation.ads.splash;

import adkit.mediation.ads.common.error.AdError;
import adkit.mediation.ads.format.SplashAd;

public interface SplashAdListener {
    void onAdDisplayed(SplashAd ad);

    void onAdFailed(AdError error);

    void onAdClicked(SplashAd ad);

    void onAdDismissed(SplashAd ad);
}
