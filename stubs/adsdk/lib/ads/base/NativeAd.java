// Stand-in for the adsdk ad SDK's native ad: a plain ad with no content and no price; it only
// remembers the container view it is registered with.
package adsdk.lib.ads.base;

import adsdk.lib.ads.base.view.NativeAdContainerView;

public class NativeAd {
    private NativeAdContainerView containerView;

    public void registerContainerView(NativeAdContainerView view) {
        containerView = view;
    }

    public double getEcpm() {
        return 0;
    }
}
