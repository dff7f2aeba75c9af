// Stand-in for an obfuscated ad SDK's interstitial ad (i.a.e): it shows nothing of its own.
// H (show) reports b (displayed), then onAdClosed, on the main thread; a released ad reports
// nothing. The listener's a(f_2) is the display error.
package i.a.e.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import i.a.e.d.i.f_2;

public class g_2 {

    public interface c_2 {
        void onAdClicked();

        void onAdClosed();

        void a(f_2 error);

        void b();
    }

    private c_2 listener;

    public void G(c_2 listener) {
        this.listener = listener;
    }

    public void H(Activity activity, String scene) {
        final c_2 shownTo = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (shownTo != null && listener == shownTo) {
                    shownTo.b();
                    shownTo.onAdClosed();
                }
            }
        });
    }

    public void release() {
        listener = null;
    }
}
