/*
 * Full-screen activity shown after a call ends. It reads a CallData from its launching intent and
 * shows, above the lock screen, the alert view built by CallIdleController's view factory. It also
 * manages the full-screen and exit interstitial ads around that view. While resumed it listens for
 * ACTION_USER_PRESENT and schedules periodicTask; onPause undoes both and adds the visible time to
 * stayDuration, which onDestroy sorts into an analytics bucket. A FINISH_CALL_IDLE_ALERT_ACTIVITY
 * event on the EventBus closes the activity, and first tries an exit ad when the dismiss type is
 * CLOSE or BACK.
 */
package com.eltaria.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.eltaria.assistant.R;

import app.call.alert.IdleCallAlertView;
import app.call.alert.InterstitialAdController;
import app.belronia.CallIdleController;
import app.contactlookup.ContactNameLoader;
import app.util.device.DisabledFlag;
import app.util.device.ViewUtils;
import f.o.app.AppContext;
import f.o.app.analytics.AnalyticsHelper;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.receiver.ReceiverCallback;
import app.receiver.ReceiverRegistry;
import app.support.util.PrefsHelper;
import app.support.util.ScreenMetrics;
import app.support.util.ThreadUtils;

import adkit.mediation.ads.common.error.AdError;
import adkit.mediation.ads.format.InterstitialAd;
import adkit.mediation.ads.format.nativead.AdCardLayout;
import adkit.mediation.ads.interstitial.EventLogger;
import adkit.mediation.ads.interstitial.style.layout.InterstitialNativeLayout;

import java.io.Serializable;
import java.util.List;

public class AlertIdleCallNewActivity extends Activity implements EventListener {
    /**
     * EventBus event name observed from onCreate until onDestroy; receiving it ends the activity,
     * see onReceive.
     */
    static final String EVENT_ACTIVITY_DESTROY = "FINISH_CALL_IDLE_ALERT_ACTIVITY";
    /**
     * Name of the PrefsHelper store that holds the last exit-ad show time, which showExitAd uses
     * for spacing.
     */
    static final String PREFS_KEY_LAST_CONTACTS = "Call_Assistant";
    /**
     * Intent extra carrying the serialized CallData; onCreate finishes at once if it is absent or
     * cannot be read.
     */
    private static final String KEY_CALL_DATA = "KEY_CALL_DATA";
    /**
     * Bundle key naming the DismissReason; onReceive compares it against enum constant names.
     */
    private static final String KEY_DISMISS_TYPE = "DISMISS_TYPE";
    public CallIdleAlertView alertView;
    /**
     * stayDuration accumulates whole seconds over resume/pause cycles, and resumeTime is the
     * uptime in milliseconds at the last onResume.
     */
    public long stayDuration, callDuration, resumeTime;
    public CallData callData;


    /**
     * Set once an exit interstitial is shown; while true, onReceive and showExitAd leave finishing
     * to animateOut, and onPause skips its fade transition.
     */
    public boolean adShown = false;

    /**
     * Toggled to false in onPause and back to true in onResume, so showing is permitted only
     * between those calls.
     */
    public InterstitialAdController interstitialHelper;
    public IdleCallAlertView.AlertSettings adConfig;
    public IdleCallAlertView.AlertEventListener adProvider;

   /**
    * Unlocking while the activity is resumed routes here and may show the full-screen ad through
    * dismissIfAllowed.
    */
   public final ReceiverCallback userPresentReceiver = new ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                onUserPresent(AlertIdleCallNewActivity.this);
            }
        }
    };

    public static void onUserPresent(AlertIdleCallNewActivity instance) {
        instance.dismissIfAllowed();
    }

    public static IdleCallAlertView.AlertEventListener getAdProvider(AlertIdleCallNewActivity cia) {
        return cia.adProvider;
    }

    /**
     * Three checks run in order: recents must be enabled, at least getRetryIntervalMillis must
     * have passed since the last full-screen ad, and today's show count must be below
     * getLayoutVariant. For example, with a 60000 ms interval and a last show 30000 ms ago, it
     * returns false before the count is read.
     */
    public static boolean shouldShowFullScreenAd() {
        IdleCallAlertView.AlertSettings settings = CallIdleController.getInstance().getCallback().getIdleCallSettings();
        if (!settings.isRecentsEnabled()) {
            return false;
        }

        // A missing key reads as 0, so before the first show the interval equals the current epoch
        // time and clears any realistic retry interval.
        long interval = System.currentTimeMillis() - PrefsHelper.getDefault().getLong("PREFS_KEY_FULL_SCREEN_AD_LAST_SHOW", 0);
        if (interval < settings.getRetryIntervalMillis()) {
            return false;
        }

        int count = PrefsHelper.getDefault().getInt("PREFS_KEY_FULL_SCREEN_AD_SHOW_COUNT_EACH_DAY", 0);

        return count < settings.getLayoutVariant();
    }


    /**
     * Serializable so it can travel as an intent extra; label, count and flags are not set by the
     * constructor and keep null, 0 and 0 unless filled later.
     */
    public static class CallData implements Serializable {
        public String label;
        public int count;
        public int flags;
        public int alertType;
        public String phoneNumber;
        public long duration;

        public CallData(int type, String phone, long duration) {
            alertType = type;
            this.phoneNumber = phone;
            this.duration = duration;
        }

    }


    @Override
    public void onBackPressed() {
        // Back goes to the alert view as a BACK dismissal instead of the default finish; BACK is
        // one of the two reasons for which onReceive tries the exit ad.
        alertView.dismiss2(CallIdleAlertView.DismissReason.BACK);
    }


    @Override
    public void onCreate(Bundle intent) {
        super.onCreate(intent);

        Intent i = getIntent();
        // The extra's deserialization or the cast may throw a RuntimeException; either that or a
        // null result ends the activity before any window or ad setup.
        try {
            callData = (CallData) i.getSerializableExtra(KEY_CALL_DATA);
        } catch (RuntimeException re) {
            finish();
            return;
        }
        if (callData == null) {
            finish();
            return;
        }
        int alertFlags = callData.alertType;
        String phoneNumber = callData.phoneNumber;
        callDuration = callData.duration;

        String logMsg = "Alert type == " + alertFlags + "  num == " + phoneNumber + "  dur == " + callDuration;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);


        // secure stays false when there is no KeyguardManager or the API level is below 16, which
        // lets FLAG_DISMISS_KEYGUARD be added below.
        boolean secure = false;
        if (keyguardManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                secure = keyguardManager.isKeyguardSecure();
                String msg = "isKeyguardSecure: " + keyguardManager.isKeyguardSecure() + " isKeyguardLocked: " + keyguardManager.isKeyguardLocked();
            }
        }
        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // API 21 devices whose brand is Google are not made fullscreen; all other devices get
        // FLAG_FULLSCREEN.
        if (!isGoogleBrandOnLollipop()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The window is shown over the lock screen, but the keyguard is dismissed only when it is
        // not secure, so a PIN or pattern lock stays in place.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        // root_view is looked up right after setContentView, so it must come from the view tree
        // set here.
        alertView = CallIdleController.getInstance().getCallback().getViewFactory().createAlertView(this, callData);
        setContentView(alertView);



        // enable ad
        interstitialHelper = new InterstitialAdController((ViewGroup) findViewById(R.id.root_view));
        interstitialHelper.setCanShowAd(true);

        adConfig = CallIdleController.getInstance().getCallback().getIdleCallSettings();
        adProvider = CallIdleController.getInstance().getCallback().getPermissions();
        EventBus.addObserver(EVENT_ACTIVITY_DESTROY, this);
        // The daily full-screen ad counter is reset when the stored miss-call alert time is not
        // today; a missing value reads as 0, which is never today, so it also resets on first run.
        if (!DateUtils.isToday(PrefsHelper.getDefault().getLong("PREFS_ALERT_MISS_CALL_LAST_SHOW_TIME", 0))) {
            PrefsHelper.getDefault().putInt("PREFS_KEY_FULL_SCREEN_AD_SHOW_COUNT_EACH_DAY", 0);
        }
        // If the device is already unlocked with the screen on, the full-screen ad check runs now
        // instead of waiting for ACTION_USER_PRESENT.
        if (!ViewUtils.isKeyguardLocked(AppContext.getApplication(), false) && ViewUtils.isScreenOn2(AppContext.getApplication())) {
            dismissIfAllowed();
        }
        adProvider.onShown();
        adProvider.onAdReady();
        preloadAd();



        // The splash ad activity is started only when the call alert setting is on and
        // DisabledFlag reports disabled.
        if (adConfig.isCallAlertEnabled() && DisabledFlag.isDisabled()) {
            SplashAdActivity.start(this);
        }
    }


    /**
     * True only on SDK 21 with Build.BRAND exactly "Google" or "google"; any other casing returns
     * false.
     */
    public static boolean isGoogleBrandOnLollipop() {
        return Build.VERSION_CODES.LOLLIPOP == Build.VERSION.SDK_INT && (
                "Google".equals(Build.BRAND) || "google".equals(Build.BRAND));
    }

    /**
     * Hands a new CallData to a ContactNameLoader task and, only when the permissions listener is
     * an AnalyticsListener, reports the alert type and current lock state.
     */
    public static void reportCallAlert(Context context, int type, String phoneNumber, long duration) {
        new ContactNameLoader().execute(new CallData(type, phoneNumber, duration));
        IdleCallAlertView.AlertEventListener provider = CallIdleController.getInstance().getCallback().getPermissions();
        if (provider instanceof IdleCallAlertView.AnalyticsListener) {
            boolean locked = ViewUtils.isKeyguardLocked(context, false);
            ((IdleCallAlertView.AnalyticsListener) provider).reportShouldShow(type, locked);
        }
    }


    /**
     * Skipped unless isBlockingDisabled is true, the same condition showExitAd checks, so the one
     * ad preloaded under getSecondaryLabel is what showExitAd later fetches.
     */
    public final void preloadAd() {
        if (!adConfig.isBlockingDisabled()) {

            return;
        }
        EventLogger.getInstance().activate(adConfig.getSecondaryLabel());
        EventLogger.getInstance().preload(1, adConfig.getSecondaryLabel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String stayDurationLabel;
        // stayDuration is in whole seconds and each bucket is half-open: 2 seconds falls in "1-3"
        // and 10 seconds in "10-20".
        if (stayDuration < 1) {
            stayDurationLabel = "0-1";
        } else if (stayDuration < 3) {
            stayDurationLabel = "1-3";
        } else if (stayDuration < 5) {
            stayDurationLabel = "3-5";
        } else if (stayDuration < 10) {
            stayDurationLabel = "5-10";
        } else if (stayDuration < 20) {
            stayDurationLabel = "10-20";
        } else {
            stayDurationLabel = "20+";
        }
        AnalyticsHelper.recordEventPairs("CallFinishedView_StayTime", "time", stayDurationLabel);
        EventBus.removeObserver(this);

        // alertView is null when onCreate finished early for lack of call data.
        if (alertView != null) {
            alertView.dismiss2(CallIdleAlertView.DismissReason.ACTIVITY_DESTROY);
        }
        PrefsHelper.getDefault().putBoolean("PREFS_KEY_FULL_SCREEN_AD_SHOW_COUNT", false);
        if (interstitialHelper != null) {
            // release ad
            interstitialHelper.releaseAd();
        }
    }

    @Override
    public void onPause() {
        // Elapsed uptime is converted to seconds and truncated, so a 2900 ms visit adds 2;
        // fractions are dropped on each cycle rather than carried over.
        stayDuration += (long) ((SystemClock.uptimeMillis() - resumeTime) * 0.001);
        if (interstitialHelper != null) {
            interstitialHelper.setCanShowAd(false);
        }
        // Cancels the task posted in onResume if its one-second delay has not yet run out.
        ThreadUtils.removeCallbacks(periodicTask);
        ReceiverRegistry.unregister(this, userPresentReceiver);
        super.onPause();
        // Once an exit ad is shown, the transition set in showExitAd is kept; otherwise the
        // activity leaves with a fade.
        if (!adShown) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onReceive(String s, BundleStore b) {
        String msg = "Alert s == " + s;
        if (TextUtils.equals(EVENT_ACTIVITY_DESTROY, s)) {
            if (b != null) {
                String dt = b.getString(KEY_DISMISS_TYPE);
                boolean shouldShowAd = false;
                // Only CLOSE and BACK try the exit ad; other reasons, or a null bundle, go
                // straight to finish when no ad is showing.
                if (TextUtils.equals(dt, CallIdleAlertView.DismissReason.CLOSE.name())) {
                    shouldShowAd = true;
                } else if (TextUtils.equals(dt, CallIdleAlertView.DismissReason.BACK.name())) {
                    shouldShowAd = true;
                }
                if (shouldShowAd) {
                    showExitAd();
                }
            }
            if (!adShown) {
                finish();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeTime = SystemClock.uptimeMillis();
        if (alertView != null) {
            alertView.resume();
        }
        if (interstitialHelper != null) {
            interstitialHelper.setCanShowAd(true);
        }

        // The user-present receiver is registered only when auto dismiss is enabled, but onPause
        // unregisters it in either case.
        if (adConfig.isAutoDismissEnabled()) {
            // register a receiver ,listener user present event
            IntentFilter ifilter = new IntentFilter();
            ifilter.addAction(Intent.ACTION_USER_PRESENT);
            ReceiverRegistry.register(this, userPresentReceiver, ifilter);
        }

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // periodicTask clears CallIdleController's pending call one second after each resume,
        // unless onPause removes it first.
        ThreadUtils.postDelayed(periodicTask, 1000);
    }

    public Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            CallIdleController.getInstance().clearPendingCall();
        }
    };

    /**
     * Slides the call container and title up by half the screen height over 300 ms. It moves the
     * ad container three quarters of the way toward the vertical screen centre while fading it to
     * half, and stretches ad_bg the full way. The activity finishes when the container's slide
     * ends.
     */
    public final void animateOut() {
        // Bezier control points (0.25, 1) and (0.25, 1) give a steep start that eases into the
        // end.
        Interpolator interpolator = PathInterpolatorCompat.create(0.25f, 1f, 0.25f, 1f);
        View v = findViewById(R.id.alert_call_container);
        int sh = ScreenMetrics.getScreenHeight(this);
        sh = sh / 2;
        v.animate().translationY(-sh).setDuration(300).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finish();
            }
        }).start();

        View titleLayout = findViewById(R.id.title_layout);
        if (titleLayout != null) {
            titleLayout.animate().translationY(-sh).setInterpolator(interpolator).setDuration(300).start();
        }

        View adContainer = findViewById(R.id.alert_ad_container);
        int[] location = new int[2];
        adContainer.getLocationOnScreen(location);
        int adAreaHeight = adContainer.getHeight();

        // Distance from the ad container's centre to the screen's vertical centre. For example, a
        // 1920 px screen gives sh 960; with the ad top at 1200 and a height of 400, transY is 960
        // - 1200 - 200 = -440, so the container moves -330 and ad_bg moves -440.
        int transY = sh - location[1] - adAreaHeight / 2;
        adContainer.animate()
                .translationY(transY * 3 / 4.0f)
                .alpha(0.5f)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start();

        View adBg = findViewById(R.id.ad_bg);
        adBg.setVisibility(View.VISIBLE);
        adBg.animate()
                .scaleY(3)
                .translationY(transY)
                .setInterpolator(interpolator)
                .setDuration(300)
                .start();
    }

    /**
     * Finishes at once unless isBlockingDisabled is true. Otherwise it shows a fetched
     * interstitial when enough time has passed since the last exit ad, then records the time and
     * runs animateOut. It finishes directly when no ad is shown.
     */
    public final void showExitAd() {
        if (!adConfig.isBlockingDisabled()) {
            this.finish();
            return;
        }
        boolean shouldShow = true;
        long lastTime = PrefsHelper.getInstance(PREFS_KEY_LAST_CONTACTS).getLong("prefs_key_call_exit_ad_show_time", 0);
        long now = System.currentTimeMillis();
        // Uses <=, so an ad shown exactly getDismissDelayMillis ago still blocks a new one; a
        // missing stored time of 0 lets the first ad through.
        if (now - lastTime <= adConfig.getDismissDelayMillis()) {
            shouldShow = false;
        }
        if (shouldShow) {
            adProvider.logEvent("CallFinished_View_Wire_AD_Should_Show");
            // Both layout descriptions are rebuilt on each attempt and registered under the same
            // secondary label that preloadAd and fetch use.
            InterstitialNativeLayout nativeAdHolder = new InterstitialNativeLayout(R.layout.acb_interstitial_native_layout, R.id.ad_area);
            nativeAdHolder.setCloseButtonId(R.id.close_btn);
            nativeAdHolder.setTitleId(R.id.custom_title);
            nativeAdHolder.setSubtitleId(R.id.custom_subtitle);
            //the custom layout id
            AdCardLayout cardContent = new AdCardLayout(R.layout.acb_interstitial_native_layout_content);
            cardContent.setActionId(R.id.action);
            cardContent.setChoiceId(R.id.choice);
            cardContent.setIconId(R.id.icon);
            cardContent.setPrimaryViewId(R.id.primary_view);
            cardContent.setTitleId(R.id.title);
            cardContent.setSubtitleId(R.id.subtitle);

            EventLogger.getInstance().setNativeLayout(adConfig.getSecondaryLabel(), nativeAdHolder, cardContent);
            // Looked up in this activity's content view, so the alert view's layout must contain
            // native_owner_icon.
            ImageView ownerIconImageView = (ImageView) findViewById(R.id.native_owner_icon);
            ownerIconImageView.setImageDrawable(adConfig.getOwnerIcon());
            if (adConfig.isOwnerIconVisible()) {
                ownerIconImageView.setVisibility(View.VISIBLE);
            } else {
                ownerIconImageView.setVisibility(View.GONE);
            }
            // Asks for one ad; a null or empty list, or a null first entry, leaves adShown false
            // so the activity finishes below.
            List loaded = EventLogger.getInstance().fetch(adConfig.getSecondaryLabel(), 1);
            if(loaded != null
                    && loaded.size() > 0) {
                final InterstitialAd ad = (InterstitialAd) loaded.get(0);
                if(ad != null) {
                    // Set before show so that onPause, which may run as the ad appears, skips the
                    // fade transition.
                    adShown = true;
                    ad.setListener(new InterstitialAd.InterstitialAdListener() {
                        @Override
                        public void onAdDisplayFailed(AdError error) {
                            // The ad is released both on display failure and on close; code and
                            // message are logged as strings, with a null message logged as "null".
                            ad.release();
                            adProvider.logEventWithValues("AdErrorCode_Message_Collection", "adtype", "interstitial", "error_code", error.getCode() + "", "error_message", error.getMessage() + "");
                        }

                        @Override
                        public void onAdDisplayed() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdClosed() {
                           ad.release();
                        }
                    });
                    ad.show(this, "");
                    overridePendingTransition(R.anim.call_activity_in_anim, R.anim.call_activity_out_anim);
                    PrefsHelper.getInstance(PREFS_KEY_LAST_CONTACTS).putLong("prefs_key_call_exit_ad_show_time", System.currentTimeMillis());
                    animateOut();
                    adProvider.logEvent("CallFinished_View_Wire_AD_Show");
                }
            }
        }
        if (!adShown) {
            finish();
        }

    }

    /**
     * Reports onAdClosed right after requesting the show, without waiting for any ad callback.
     */
    public final void dismissAdHelper() {
        if (interstitialHelper != null) {
            interstitialHelper.show(this);
            adProvider.onAdClosed();
        }
    }

    /**
     * Reached from the user-present receiver and from onCreate when the device is already
     * unlocked; the ad is requested only when shouldShowFullScreenAd passes.
     */
    public final void dismissIfAllowed() {
        if (shouldShowFullScreenAd()) {
            dismissAdHelper();
        }
    }
}
