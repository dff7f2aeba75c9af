// Stand-in for the ad SDK's native ad manager: no network. getNativeAd hands out the preloaded
// plain ad, or a new plain one; preloadAd readies the next.
package app.base.core.ads;

import android.content.Context;

import adsdk.lib.ads.base.NativeAd;

public final class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();
    private NativeAd preloaded;

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized NativeAd getNativeAd() {
        NativeAd ad = preloaded != null ? preloaded : new NativeAd();
        preloaded = null;
        return ad;
    }

    public synchronized void preloadAd(Context context) {
        if (preloaded == null) {
            preloaded = new NativeAd();
        }
    }
}
