/*
 * Loads a native ad through the vendor SDK for one placement and reports it to the AdAdapter base
 * class. onLoad fails early when no placement id exists or LoadChecker rejects the load
 * requirement. No activity is needed: the SDK NativeAd is built from the adapter's context.
 * Creation and loading run on the main handler. Both SDK error callbacks map to the same vendor
 * error, while success wraps the first returned item.
 */
package net.vallara.ads.adadapter.OppoNativeAdapter;

import android.app.Application;
import android.content.Context;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import appsdk.core.ads.adapter.OppoSdk;
import appsdk.core.ads.adapter.nativead.OppoNativeAd;
import appsdk.core.ads.common.AdAdapter;
import appsdk.core.ads.common.AdErrorFactory;
import appsdk.core.ads.common.LoadChecker;
import appsdk.core.ads.common.VendorConfig;
import appsdk.core.ads.base.utils.AdLog;
import appsdk.core.ads.base.utils.HandlerManager;

import java.util.ArrayList;
import java.util.List;

public class OppoNativeAdapter extends AdAdapter {

    /**
     * Holds the wrapper from the latest successful load, and each success replaces it.
     */
    private OppoNativeAd oppoNativeAd;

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

    public OppoNativeAdapter(Context context, VendorConfig placementConfig) {
        super(context, placementConfig);
    }

    @Override
    public void onLoad() {
        // Zero ids fail here, and only the first id is ever passed to the SDK.
        if (vendorConfig.getPlacementIds().length <= 0) {
            AdLog.error("Oppo Native Adapter onLoad() must have plamentId");
            notifyLoadFailed(AdErrorFactory.createError(15));
            return;
        }
        if (!LoadChecker.isSatisfied(context, vendorConfig.getLoadRequirement())) {
            notifyLoadFailed(AdErrorFactory.createError(14));
            return;
        }
        // Posted so that the SDK object is built and loaded on the main thread after the checks
        // have run on the caller's thread.
        HandlerManager.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                NativeAd nativeAd = new NativeAd(context, vendorConfig.getPlacementIds()[0], new INativeAdListener() {

                    @Override
                    public void onAdError(NativeAdError error, INativeAdData iNativeAdData) {
                        AdLog.debug("Oppo native draw onError ====> errorCode = " + error.code + " errorMsg = " + error.getMsg());
                        notifyLoadFailed(AdErrorFactory.createVendorError("OppoNative", " errorCode = " + error.code + " errorMsg = " + error.getMsg()));
                    }

                    @Override
                    public void onAdFailed(NativeAdError error) {
                        AdLog.debug("Oppo native draw onError ====> errorCode = " + error.code + " errorMsg = " + error.getMsg());
                        notifyLoadFailed(AdErrorFactory.createVendorError("OppoNative", " errorCode = " + error.code + " errorMsg = " + error.getMsg()));
                    }

                    @Override
                    public void onAdSuccess(List<INativeAdData> list) {
                        // A null or empty list returns here without calling either notify method.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Only the first item is wrapped, and any further items in the list are
                        // dropped.
                        oppoNativeAd = new OppoNativeAd(vendorConfig, list.get(0));
                        List<OppoNativeAd> adList = new ArrayList<>();
                        adList.add(oppoNativeAd);
                        notifyLoadSucceeded(adList);
                    }
                });
                // Called before loadAd so that it comes ahead of any listener callback for this
                // load.
                onLoadStarted();
                nativeAd.loadAd();
            }
        });
    }

    @Override
    public void setDefaultConfig() {
        vendorConfig.setDefaultLimits(3600, 100, 5);
    }
}
