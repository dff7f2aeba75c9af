// Stand-in for the adsdk ad SDK's native ad container: a plain frame holding the app's ad layout.
// A plain ad has no texts or media, so filling it leaves the app's views as they are.
package adsdk.lib.ads.base.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adsdk.lib.ads.base.NativeAd;
import net.vallara.ads.base.ContainerView.AcbNativeAdPrimaryView;

public class NativeAdContainerView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdContainerView(Context context) {
        super(context);
    }

    public void addContentView(View view) {
        removeAllViews();
        addView(view);
    }

    public void setAdTitleView(TextView view) {
    }

    public void setAdBodyView(TextView view) {
    }

    public void setAdPrimaryView(AcbNativeAdPrimaryView view) {
    }

    public void setAdActionView(TextView view) {
    }

    public void fillNativeAd(NativeAd ad, String scene) {
        nativeAd = ad;
    }
}
