/*
 * Shows an interstitial ad over an activity, with a full-size AdLoadingView placed over the
 * container while it waits. show adds the loading view and starts polling in showAdTask, first
 * after 500 ms and then every 300 ms, by calling f with the configured placement and 1 on the
 * object from i.a.e.h.a.k(). A separate timer, set to the configured loading timeout, removes the
 * loading view and stops the polling. Once a non-empty list arrives, showFirstAd gives the first
 * entry a g_2.c_2 callback, calls H with the stored activity and records the show in prefs and
 * through the ad controller.
 */
package app.call.alert;

import android.app.Activity;
import android.view.ViewGroup;

import app.belronia.CallIdleController;
import app.util.device.ActivityUtils;
import app.support.util.PrefsHelper;
import app.support.util.ThreadUtils;

import com.eltaria.assistant.ui.AdLoadingView;

import i.a.e.c.g_2;
import i.a.e.d.i.f_2;

import java.util.List;

public class InterstitialAdController {

    public ViewGroup container;

    /**
     * -1 is MATCH_PARENT, so the loading view fills the container.
     */
    public final ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(-1, -1);

    public AdLoadingView loadingView;
    /**
     * Taken from the CallIdleController callback once, at construction.
     */
    private AlertCallback.AdController adController;

    private g_2 interstitialAd;

    /**
     * Starts false, so showFirstAd does nothing until setCanShowAd(true) is called; polling still
     * stops once a list arrives.
     */
    public boolean canShowAd;

    public Activity activity;

    public InterstitialAdController(final ViewGroup container) {
        this.container = container;
        adController = CallIdleController.getInstance().getCallback().getAdController();
    }

    /**
     * Both the timeout and a successful poll may call this, and the null check makes the second
     * call a no-op.
     */
    public void removeLoadingView() {
        if (loadingView != null) {
            container.removeView(loadingView);
            loadingView = null;
        }
    }

    public void setCanShowAd(boolean canShowAd) {
        this.canShowAd = canShowAd;
    }

    public void releaseAd() {
        if (interstitialAd != null) {
            interstitialAd.release();
        }
    }

    public void addLoadingView() {
        if (loadingView == null) {
            loadingView = new AdLoadingView(container.getContext());
            container.addView(loadingView, matchParams);
        }
    }

    public void show(Activity activity) {
        this.activity = activity;
        addLoadingView();
        // Give up waiting for an ad once the configured loading time has passed
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeLoadingView();
                // After the timeout no more retries run, even if no list ever arrived.
                ThreadUtils.removeCallbacks(showAdTask);
            }
        }, CallIdleController.getInstance().getCallback().getConfig().getAdLoadingTimeout());
        ThreadUtils.postDelayed(showAdTask, 500L);
    }

    private Runnable showAdTask = new Runnable() {
        @Override
        public void run() {
            String placement = CallIdleController.getInstance().getCallback().getConfig().getInterstitialPlacement();
            i.a.e.h.a adManager = i.a.e.h.a.k();
            List<g_2> ads = adManager.f(placement, 1);
            if (ads == null || ads.isEmpty()) {
                // Retries continue until a list arrives or the timeout fires; with a 3000 ms
                // timeout that is roughly nine polls, at 500, 800, …, 2900 ms.
                ThreadUtils.postDelayed(showAdTask, 300L);
            } else {
                showFirstAd(ads);
                removeLoadingView();
                ThreadUtils.removeCallbacks(showAdTask);
            }
        }
    };

    private void showFirstAd(List<g_2> ads) {
        // When showing is not allowed, onShowResult is never called, yet the caller still removes
        // the loading view.
        if (!canShowAd) return;
        if (ads.size() == 0) {
            adController.onShowResult(false);
        } else {
            if (interstitialAd != null) {
                interstitialAd.release();
            }
            interstitialAd = ads.get(0);
            interstitialAd.G(new g_2.c_2() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    // The held entry is released and the close time is stored under
                    // PREFS_KEY_FULL_SCREEN_AD_LAST_SHOW.
                    interstitialAd.release();
                    PrefsHelper.getDefault().putLong2(
                            "PREFS_KEY_FULL_SCREEN_AD_LAST_SHOW", System.currentTimeMillis());
                }

                @Override
                public void a(f_2 error) {
                    // Concatenating with "" turns the results of a() and b() into strings for the
                    // event values.
                    adController.logEventWithValues("AdErrorCode_Message_Collection",
                            "adtype", "interstitial", "error_code", error.a() + "",
                            "error_message", error.b() + "");
                }

                @Override
                public void b() {
                }
            });
            // The validity check uses the container's context, not the activity passed to show,
            // and is skipped when that context is not an Activity.
            if (container.getContext() instanceof Activity) {
                if (ActivityUtils.isActivityInvalid((Activity) container.getContext())) {
                    return;
                }
            }
            // The count and the controller callbacks follow H directly, without waiting for any ad
            // callback.
            interstitialAd.H(activity, "");
            PrefsHelper.getDefault().increment("PREFS_KEY_FULL_SCREEN_AD_SHOW_COUNT_EACH_DAY");
            adController.onAdShown();
            adController.onShowResult(true);
        }
    }

}
