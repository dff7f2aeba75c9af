// Stand-in for the ad mediation SDK's wrapper of an Oppo (heytap) interstitial ad; a show reports
// displayed, then closed, to the listener the app sets.
package appsdk.core.ads.adapter.interstitial;

import com.heytap.msp.mobad.api.ad.InterstitialAd;

import appsdk.core.ads.base.utils.HandlerManager;
import appsdk.core.ads.common.MediationAd;
import appsdk.core.ads.common.VendorConfig;

public class OppoInterstitialAd extends MediationAd {
    private final InterstitialAd interstitialAd;

    public OppoInterstitialAd(VendorConfig vendorConfig, InterstitialAd interstitialAd) {
        super(vendorConfig);
        this.interstitialAd = interstitialAd;
    }

    public void show() {
        interstitialAd.showAd();
        HandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                notifyAdDisplayed();
                notifyAdClosed();
            }
        });
    }
}
