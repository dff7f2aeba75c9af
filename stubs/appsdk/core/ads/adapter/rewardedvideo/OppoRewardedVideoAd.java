// Stand-in for the ad mediation SDK's wrapper of an Oppo (heytap) rewarded video ad; the adapter
// forwards the video's display, reward, click and close to it.
package appsdk.core.ads.adapter.rewardedvideo;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import appsdk.core.ads.common.MediationAd;
import appsdk.core.ads.common.VendorConfig;

public class OppoRewardedVideoAd extends MediationAd {
    private final RewardVideoAd rewardVideoAd;

    public OppoRewardedVideoAd(VendorConfig vendorConfig, RewardVideoAd rewardVideoAd) {
        super(vendorConfig);
        this.rewardVideoAd = rewardVideoAd;
    }

    public void show() {
        rewardVideoAd.showAd();
    }
}
