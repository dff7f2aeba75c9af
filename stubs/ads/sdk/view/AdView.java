// Stand-in for the ads.sdk ad SDK's express ad view (ads.sdk.view): a plain empty view; see
// PlainAdView for how a load reports.
package ads.sdk.view;

import android.content.Context;

import ads.sdk.core.base.PlainAdView;
import ads.sdk.config.layout.AdCardLayout;
import ads.sdk.model.error.AdError;

public class AdView extends PlainAdView {

    public interface AdViewListener {
        void onAdClicked(AdView adView);

        void onAdShown(AdView adView);
    }

    public interface AdReadyListener {
        void onAdReady(AdView adView, float ratio);

        void onAdError(AdView adView, AdError error);
    }

    private AdCardLayout layout;
    private AdViewListener adViewListener;
    private AdReadyListener adReadyListener;

    public AdView(Context context, String placement, String scene) {
        super(context);
    }

    public void setCustomLayout(AdCardLayout layout) {
        this.layout = layout;
    }

    public void setExpressAdViewListener(AdViewListener listener) {
        adViewListener = listener;
    }

    public void setAdReadyListener(AdReadyListener listener) {
        adReadyListener = listener;
    }

    @Override
    protected void dispatchReady() {
        if (adReadyListener != null) {
            adReadyListener.onAdReady(this, 0f);
        }
    }

    @Override
    protected void dispatchShown() {
        if (adViewListener != null) {
            adViewListener.onAdShown(this);
        }
    }
}
