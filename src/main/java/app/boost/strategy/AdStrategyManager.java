/*
 * Keeps one shared instance that caches at most one interstitial ad and one video ad, each fetched
 * from an SDK logger by strategy key. preloadAds uses the cache only after setReady(true). For
 * each kind it could not take, it asks that logger to activate and load one more ad. showAd uses
 * up the one-shot skip flag, or else shows the cached video ad. Its listener finishes the stored
 * activity and drops the cached ad. All state lives in public fields shared by these methods.
 */
package app.boost.strategy;

import android.app.Activity;

import app.boost.config.StrategyConfig;
import lib.ads.sdk.ad.InterstitialAd;
import lib.ads.sdk.ad.VideoAd;
import lib.ads.sdk.common.error.AdError;
import lib.ads.sdk.interstitial.StatsLogger;
import lib.ads.sdk.video.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class AdStrategyManager {

    /**
     * Created on the first getInstance call; the listeners and the key lookups all go back through
     * this same object.
     */
    public static AdStrategyManager instance;
    /**
     * While false, preloadAds skips the cache lookup and requests both ad kinds from the SDK.
     */
    public boolean ready;
    /**
     * One-shot flag: the next showAd call clears it and returns true without showing an ad.
     */
    public boolean skipNext;
    /**
     * The activity that finishActivity closes; showAd's parameter shadows it, so showAd's own
     * error paths close this stored one.
     */
    public Activity activity;
    public InterstitialAd interstitialAd = null;
    public VideoAd videoAd = null;

    public AdStrategyManager() {
        new ArrayList<>();
    }

    /**
     * Double-checked locking: the second null check stops two threads that both passed the first
     * check from building two instances.
     */
    public static AdStrategyManager getInstance() {
        if (instance == null) {
            synchronized (AdStrategyManager.class) {
                if (instance == null) {
                    instance = new AdStrategyManager();
                }
            }
        }
        return instance;
    }

    /**
     * If the activity is already finishing, the field is left set and nothing is called.
     */
    public void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity = null;
        }
    }

    public InterstitialAd getInterstitialAd() {
        return loadInterstitialAd(AdStrategyManager.getInstance().getInterstitialKey());
    }

    /**
     * A cached ad is returned whatever key is passed; only when the cache is empty is one ad
     * requested under key. A null or empty list leaves the cache null.
     */
    public InterstitialAd loadInterstitialAd(String key) {
        if (interstitialAd == null) {
            List ads = StatsLogger.getInstance().fetchAds(key, 1);
            if (ads != null && ads.size() > 0) {
                interstitialAd = (InterstitialAd) ads.get(0);
            }
        }
        return interstitialAd;
    }

    public String getInterstitialKey() {
        return "BoostDoneStrategy";
    }

    public VideoAd getVideoAd() {
        return loadVideoAd(AdStrategyManager.getInstance().getVideoKey());
    }

    /**
     * Same caching rule as loadInterstitialAd, but it fetches from EventLogger.
     */
    public VideoAd loadVideoAd(String key) {
        if (videoAd == null) {
            List ads = EventLogger.getInstance().fetchAds(key, 1);
            if (ads != null && ads.size() > 0) {
                videoAd = (VideoAd) ads.get(0);
            }
        }
        return videoAd;
    }

    public String getVideoKey() {
        // Chosen on every call, so a config change moves later fetches and loads to the other
        // pool; an already cached videoAd is kept.
        return StrategyConfig.useWireStrategy() ? "BoostWireStrategy" : "BoostVideoStrategy";
    }

    public boolean getReady() {
        return ready;
    }

    public void preload() {
    }

    /**
     * Example: when ready, with an interstitial cached but no video returned, only the video key
     * is activated and loaded.
     */
    public void preloadAds() {
        boolean hasVideo;
        boolean hasInterstitial;
        if (getInstance().getReady()) {
            hasInterstitial = loadInterstitialAd("BoostDoneStrategy") != null;
            if (loadVideoAd(AdStrategyManager.getInstance().getVideoKey()) != null) {
                hasVideo = true;
            } else {
                hasVideo = false;
            }
        } else {
            hasVideo = false;
            hasInterstitial = false;
        }
        if (!hasInterstitial) {
            // Activation comes before load for the same key, and the request asks for one ad.
            StatsLogger.getInstance().activate(AdStrategyManager.getInstance().getInterstitialKey());
            StatsLogger.getInstance().load(1, AdStrategyManager.getInstance().getInterstitialKey());
        }
        if (!hasVideo) {
            EventLogger.getInstance().activate(AdStrategyManager.getInstance().getVideoKey());
            EventLogger.getInstance().load(1, AdStrategyManager.getInstance().getVideoKey());
        }
    }

    public void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.release();
            interstitialAd = null;
        }
    }

    public void releaseVideoAd() {
        if (videoAd != null) {
            videoAd.release();
            videoAd = null;
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns false only when no video ad could be taken; true means an ad was shown or the call
     * was skipped.
     */
    public boolean showAd(Activity activity) {
        if (skipNext) {
            skipNext = false;
            return true;
        }
        if (getVideoAd() == null) {
            finishActivity();
            return false;
        }
        // On failure, the stored activity is finished and the ad released; on completion, the
        // activity is only finished; on close, the ad is released.
        videoAd.setListener(new VideoAd.AdListener() {
            @Override
            public void onAdFailed(AdError adError) {
                finishActivity();
                AdStrategyManager.getInstance().releaseVideoAd();
            }

            @Override
            public void onAdCompleted() {
                finishActivity();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
                AdStrategyManager.getInstance().releaseVideoAd();
            }
        });
        // Shown in the activity passed in, not the stored field.
        videoAd.show(activity, "");
        videoAd.getEcpm();
        return true;
    }
}
