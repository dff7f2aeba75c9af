// Stand-in for the adkit ad mediation SDK's splash ad manager: no network and nothing drawn into
// the container. show reports a plain splash ad displayed, then dismissed, on the main thread;
// release drops a show that has not yet reported.
package adkit.mediation.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import adkit.mediation.ads.format.SplashAd;

public final class SplashAdManager {
    private static Handler handler;

    private SplashAdManager() {
    }

    public static void show(Activity activity, ViewGroup container, String placement, String scene,
                            final SplashAdListener listener) {
        final SplashAd ad = new SplashAd();
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                listener.onAdDismissed(ad);
            }
        });
    }

    public static void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
