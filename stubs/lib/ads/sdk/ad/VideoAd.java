// Stand-in for the lib.ads ad SDK's video ad: no video. show reports onAdCompleted, then
// onAdClosed, on the main thread; a released ad reports nothing.
package lib.ads.sdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import lib.ads.sdk.common.error.AdError;

public class VideoAd {

    public interface AdListener {
        void onAdFailed(AdError error);

        void onAdCompleted();

        void onAdClicked();

        void onAdClosed();
    }

    private AdListener listener;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, String scene) {
        final AdListener shownTo = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shownTo != null && listener == shownTo) {
                    shownTo.onAdCompleted();
                    shownTo.onAdClosed();
                }
            }
        });
    }

    public double getEcpm() {
        return 0;
    }

    public void release() {
        listener = null;
    }
}
