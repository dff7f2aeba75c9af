// Stand-in for the sdk.ads ad SDK's splash ad loader: no network and nothing drawn into the
// container. show reports a plain splash ad displayed, then dismissed, on the main thread; destroy
// drops a show that has not yet reported.
package sdk.ads.core.display;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import sdk.ads.core.model.SplashAd;

public final class SplashAdLoader {
    private static Handler handler;

    private SplashAdLoader() {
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

    public static void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
