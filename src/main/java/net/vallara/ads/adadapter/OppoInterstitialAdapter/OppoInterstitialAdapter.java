/*
 * Loads an interstitial ad through the vendor SDK for one placement and hands it to the AdAdapter
 * base class. onLoad checks, on the calling thread, that a placement id exists, that LoadChecker
 * accepts the load requirement and that a foreground activity is present, and fails early with a
 * framework error otherwise. The SDK object is then built and loaded on the main handler. Its
 * listener reports readiness as a one-item list or a vendor error. SDK start-up and its status are
 * shared through OppoSdk.
 */
package net.vallara.ads.adadapter.OppoInterstitialAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import appsdk.core.ActivityTracker;
import appsdk.core.ads.adapter.OppoSdk;
import appsdk.core.ads.adapter.interstitial.OppoInterstitialAd;
import appsdk.core.ads.common.AdAdapter;
import appsdk.core.ads.common.AdErrorFactory;
import appsdk.core.ads.common.LoadChecker;
import appsdk.core.ads.common.VendorConfig;
import appsdk.core.ads.base.utils.AdLog;
import appsdk.core.ads.base.utils.HandlerManager;

import java.util.ArrayList;
import java.util.List;

public class OppoInterstitialAdapter extends AdAdapter {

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

    public OppoInterstitialAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }

    @Override
    public void onLoad() {
        // An empty id array fails the load here. Later only index 0 is used, so any extra ids are
        // ignored.
        if (vendorConfig.getPlacementIds().length <= 0) {
            AdLog.error("Oppo Interstitial Adapter onLoad() must have plamentId");
            notifyLoadFailed(AdErrorFactory.createError(15));
            return;
        }
        if (!LoadChecker.isSatisfied(context, vendorConfig.getLoadRequirement())) {
            notifyLoadFailed(AdErrorFactory.createError(14));
            return;
        }
        // Held as final before posting so that the runnable builds the ad with the same activity
        // that passed the null check.
        final Activity activity = ActivityTracker.getInstance().getForegroundActivity();
        if (activity == null) {
            AdLog.debug("Oppo interstitial Adapter onLoad() must have activity");
            notifyLoadFailed(AdErrorFactory.createError(23));
            return;
        }
        // The SDK ad is created, given its listener and loaded on the main thread, while the
        // checks above run on whatever thread called onLoad.
        HandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                final InterstitialAd interstitialAd = new InterstitialAd(activity, vendorConfig.getPlacementIds()[0]);
                interstitialAd.setAdListener(new IInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        AdLog.debug("Oppo Interstitial onAdReady");
                        // Wraps the SDK object so that the base class receives exactly one ad in
                        // the list.
                        OppoInterstitialAd oppoInterstitialAd = new OppoInterstitialAd(vendorConfig, interstitialAd);
                        List<OppoInterstitialAd> adList = new ArrayList<>();
                        adList.add(oppoInterstitialAd);
                        notifyLoadSucceeded(adList);
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdFailed(String msg) {

                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        AdLog.debug("Oppo Interstitial onError ====> errorMsg = " + s + "errorCode = " + i);
                        // Code and message are joined without spaces, so message "timeout" with
                        // code 5 gives "errorMsgtimeout,errorCode5".
                        notifyLoadFailed(AdErrorFactory.createVendorError("OppoInterstitial", "errorMsg" + s + ",errorCode" + i));
                    }


                    @Override
                    public void onAdClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }


                });
                // Runs before loadAd so that it comes ahead of any result callback raised by this
                // load.
                onLoadStarted();
                interstitialAd.loadAd();
            }
        });
    }

    @Override
    public void setDefaultConfig() {
        vendorConfig.setDefaultLimits(3600, 100, 5);
    }

}
