// Stand-in for the adkit ad mediation SDK's interstitial ad: it shows nothing of its own. show
// reports onAdDisplayed, then onAdClosed, on the main thread; a released ad reports nothing.
package adkit.mediation.ads.format;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adkit.mediation.ads.common.error.AdError;

public class InterstitialAd {

    public interface InterstitialAdListener {
        void onAdDisplayFailed(AdError error);

        void onAdDisplayed();

        void onAdClicked();

        void onAdClosed();
    }

    private InterstitialAdListener listener;
    private boolean released;

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, String scene) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !released) {
                    listener.onAdDisplayed();
                    listener.onAdClosed();
                }
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
    }
}
