// Stand-in for the ad mediation SDK's ad base: what a vendor adapter delivers. The vendor wrapper
// reports display, click, reward and close through it to the listener the app sets.
package appsdk.core.ads.common;

public abstract class MediationAd {

    public interface AdListener {
        void onAdDisplayed();

        void onAdClicked();

        void onRewarded();

        void onAdClosed();
    }

    protected final VendorConfig vendorConfig;
    private AdListener listener;

    protected MediationAd(VendorConfig vendorConfig) {
        this.vendorConfig = vendorConfig;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void notifyAdDisplayed() {
        if (listener != null) listener.onAdDisplayed();
    }

    public void notifyAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    public void notifyRewarded() {
        if (listener != null) listener.onRewarded();
    }

    public void notifyAdClosed() {
        if (listener != null) listener.onAdClosed();
    }
}
