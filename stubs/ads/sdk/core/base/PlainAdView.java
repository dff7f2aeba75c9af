// Stand-in for the ads.sdk ad SDK's express ad view base: a plain empty view, no network. A load
// (loadAd, or an auto-switch interval above 0) reports ready on the main thread, then shown once
// the view is in a window; destroy drops what has not yet reported.
package ads.sdk.core.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public abstract class PlainAdView extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shownReported;
    private boolean destroyed;

    protected PlainAdView(Context context) {
        super(context);
    }

    public void setAutoSwitchAd(int interval) {
        if (interval > 0) {
            loadAd();
        }
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                shownReported = false;
                dispatchReady();
                reportShown();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShown();
    }

    private void reportShown() {
        if (loaded && !shownReported && !destroyed && isAttachedToWindow()) {
            shownReported = true;
            dispatchShown();
        }
    }

    public double getAdDisplayedEcpm() {
        return 0;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract void dispatchReady();

    protected abstract void dispatchShown();
}
