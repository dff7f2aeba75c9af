/*
 * Loads a rewarded video through the vendor SDK and forwards its lifecycle events to an
 * OppoRewardedVideoAd wrapper. onLoad fails early when no placement id exists, LoadChecker rejects
 * the load requirement or ActivityTracker has no current activity. On the main handler it builds
 * the SDK RewardVideoAd with a listener, stores the wrapper in the rewardedAd field, then starts
 * the load with fetch parameters. The listener reports load success or vendor failure to the base
 * class. It relays display, reward, click and close events to the wrapper, so those callbacks rely
 * on the field already being set.
 */
package net.vallara.ads.adadapter.OppoRewardedVideoAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import appsdk.core.ActivityTracker;
import appsdk.core.ads.adapter.OppoSdk;
import appsdk.core.ads.adapter.rewardedvideo.OppoRewardedVideoAd;
import appsdk.core.ads.common.AdAdapter;
import appsdk.core.ads.common.AdErrorFactory;
import appsdk.core.ads.common.LoadChecker;
import appsdk.core.ads.common.VendorConfig;
import appsdk.core.ads.base.utils.AdLog;
import appsdk.core.ads.base.utils.HandlerManager;

import java.util.ArrayList;
import java.util.List;

public class OppoRewardedVideoAdapter extends AdAdapter {

    /**
     * Shared between the runnable and the listener. It is assigned before loadAd and replaced on
     * each onLoad that reaches the main handler.
     */
    private OppoRewardedVideoAd rewardedAd;

    public static boolean initSDK(Context context) {
        return true;
    }

    public static void initializeSDK(Application application, Runnable runnable) {
        OppoSdk.initialize(application, runnable, HandlerManager.getInstance().getMainHandler());
    }

    @Override
    public boolean isSdkInitialized() {
        return OppoSdk.isInitialized();
    }

    public OppoRewardedVideoAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }

    @Override
    public void onLoad() {
        // An empty id array fails the load, and only index 0 reaches the SDK.
        if (vendorConfig.getPlacementIds().length <= 0) {
            AdLog.error("Oppo rewardedvideo Adapter onLoad() must have plamentId");
            notifyLoadFailed(AdErrorFactory.createError(15));
            return;
        }
        if (!LoadChecker.isSatisfied(context, vendorConfig.getLoadRequirement())) {
            notifyLoadFailed(AdErrorFactory.createError(14));
            return;
        }
        // Held as final before posting so that the runnable uses the same activity that passed the
        // null check below.
        final Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            AdLog.debug("Oppo RewardedVideo Adapter onLoad() must have activity");
            notifyLoadFailed(AdErrorFactory.createError(23));
            return;
        }
        HandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardVideoAd rewardVideoAd = new RewardVideoAd(activity, vendorConfig.getPlacementIds()[0], new IRewardVideoAdListener() {

                    @Override
                    public void onAdSuccess() {
                        // rewardedAd is read here rather than created, so the list holds the
                        // wrapper assigned after this listener was constructed.
                        List<OppoRewardedVideoAd> adList = new ArrayList<>();
                        adList.add(rewardedAd);
                        notifyLoadSucceeded(adList);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        rewardedAd.notifyAdDisplayed();
                    }

                    @Override
                    public void onVideoPlayError(String s) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdFailed(String s) {

                    }

                    @Override
                    public void onAdFailed(int code, String msg) {
                        // For example, message "timeout" with code 5 yields "errorMsg =
                        // timeout,errorCode = 5".
                        AdLog.debug("Oppo Rewarded Video onError ====> errorMsg" + msg + ",errorCode = " + code);
                        notifyLoadFailed(AdErrorFactory.createVendorError("oppoRewardedVideo", "errorMsg = " + msg + ",errorCode = " + code));
                    }

                    @Override
                    public void onLandingPageOpen() {

                    }

                    @Override
                    public void onLandingPageClose() {

                    }

                    @Override
                    public void onReward(Object... objects) {
                        rewardedAd.notifyRewarded();
                    }

                    @Override
                    public void onAdClick(long l) {
                        rewardedAd.notifyAdClicked();
                    }

                    @Override
                    public void onVideoPlayClose(long l) {
                        rewardedAd.notifyAdClosed();
                    }
                });
                // This must come after rewardVideoAd is constructed, because the wrapper takes it.
                // It must also come before loadAd, because the listener methods dereference
                // rewardedAd.
                rewardedAd = new OppoRewardedVideoAd(vendorConfig, rewardVideoAd);
                // The only load parameter set is a fetch timeout of 30000, and everything else
                // keeps the builder's defaults.
                RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                        .setFetchTimeout(30000L)
                        .build();
                // Runs before loadAd so that it comes ahead of any listener callback for this
                // load.
                onLoadStarted();
                rewardVideoAd.loadAd(rewardVideoAdParams);
            }
        });
    }

    @Override
    public void setDefaultConfig() {
        vendorConfig.setDefaultLimits(3600, 100, 5);
    }
}
