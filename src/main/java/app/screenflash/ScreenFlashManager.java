/*
 * Shows an incoming-call flash either by starting a flash activity or by opening a floating
 * window, remembers the caller number, and logs analytics events about it. shouldShow keeps the
 * last number and time in a ShowState so the same number within 3 seconds is not counted again,
 * and logShown reports once per counted show. Delayed work runs on a main-looper handler: a retry
 * that reshows with the stored number, and a display-fail event posted 5 seconds after an activity
 * show; cancelPending removes both. One instance is created lazily through getInstance.
 */
package app.screenflash;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import f.o.app.AppContext;
import app.theme.model.ThemeItem;
import app.screenflash.ui.ScreenFlashController;
import app.call.window.InCallFlashWindow;
import app.support.util.IntentLauncher;
import app.support.util.ThreadUtils;
import app.support.util.compat.FeatureFlags;

import com.bravoria.call.FlashScreenActivity;

import java.util.HashMap;
import java.util.Map;

public class ScreenFlashManager {

    public static ScreenFlashManager sInstance;
    /**
     * Last non-empty number passed in; empty or null arguments keep it, so retries reuse it.
     */
    public String number;
    public InCallFlashWindow mFloatingWindow;
    public boolean useActivity;
    /**
     * Scales the retry wait: scheduleRetry waits (retryDelay + 1) * 100 ms.
     */
    public int retryDelay;
    public ShowState lastShow;
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // A null number keeps the stored one; the mode is the activity unless floating windows
            // are preferred.
            showInternal(null, !FeatureFlags.prefersFloatingWindow(), true);
        }
    };
    public Runnable displayFailTask = new Runnable() {
        @Override
        public void run() {
            ScreenFlashController.getInstance().getHost().logEvent(false, "Acb_Screenflash_DisplayFail", "Brand", Build.BRAND);
        }
    };
    public Handler handler = new Handler(Looper.getMainLooper());

    public static class ShowState {
        public String number;
        public long timestamp;
        public boolean shown;

        public ShowState() {
        }
    }

    public static synchronized ScreenFlashManager getInstance() {
        ScreenFlashManager screenFlashManager;
        synchronized (ScreenFlashManager.class) {
            if (sInstance == null) {
                sInstance = new ScreenFlashManager();
            }
            screenFlashManager = sInstance;
        }
        return screenFlashManager;
    }

    /**
     * False below API 23 or without a TelecomManager; otherwise compares this package with the
     * default dialer package.
     */
    public static boolean isDefaultDialer() {
        if (Build.VERSION.SDK_INT >= 23) {
            TelecomManager tm = (TelecomManager) AppContext.getApplication().getSystemService("telecom");
            if (tm != null) {
                return AppContext.getApplication().getPackageName().equals(tm.getDefaultDialerPackage());
            }
        }
        return false;
    }

    // Returns false when the same number was seen less than 3 seconds ago.
    public final boolean shouldShow(String number) {
        if (this.lastShow == null) {
            this.lastShow = new ShowState();
            this.lastShow.number = number;
            this.lastShow.timestamp = System.currentTimeMillis();
            this.lastShow.shown = true;
            return true;
        }
        // Every call refreshes the timestamp, so repeats keep extending the window: the same
        // number at 0 s, 2 s and 4 s returns true, false, false.
        boolean dismiss = TextUtils.equals(this.lastShow.number, number) && System.currentTimeMillis() - this.lastShow.timestamp < 3000;
        this.lastShow.number = number;
        this.lastShow.timestamp = System.currentTimeMillis();
        this.lastShow.shown = true;
        return !dismiss;
    }

    public void cancelPending() {
        this.handler.removeCallbacks(this.retryTask);
        this.handler.removeCallbacks(this.displayFailTask);
    }

    public void cancelRetry() {
        this.handler.removeCallbacks(this.retryTask);
    }

    public void scheduleRetry() {
        this.handler.removeCallbacks(this.retryTask);
        this.handler.postDelayed(this.retryTask, (long) ((this.retryDelay + 1) * 100));
    }

    public void dismiss() {
        // Clearing lastShow lets the next shouldShow for any number return true.
        this.lastShow = null;
        this.handler.removeCallbacks(this.retryTask);
        if (this.useActivity) {
            // In activity mode, dismissing starts the flash activity again with a null number, once:
            // later call states of calls without a flash start nothing.
            IntentLauncher.start(AppContext.getApplication(), createFlashIntent(null));
            this.useActivity = false;
        } else if (this.mFloatingWindow != null) {
            this.mFloatingWindow.dismiss();
            this.mFloatingWindow = null;
        }
    }

    public final Intent createFlashIntent(String number) {
        Intent intent = new Intent(AppContext.getApplication(), FlashScreenActivity.class);
        intent.addFlags(276922368);
        intent.putExtra(FlashScreenActivity.EXTRA_NUMBER, number);
        return intent;
    }

    /**
     * Logs the should-show event three ways, with the lowercased brand and whether this app is the
     * default dialer.
     */
    public void logShouldShow() {
        boolean defaultDialer;
        ScreenFlashController instance = ScreenFlashController.getInstance();
        String[] strArr = new String[4];
        strArr[0] = "Brand";
        strArr[1] = Build.BRAND.toLowerCase();
        strArr[2] = "DefaultDialer";
        if (isDefaultDialer()) {
            defaultDialer = true;
        } else {
            defaultDialer = false;
        }
        strArr[3] = defaultDialer ? "Yes" : "No";
        instance.getHost().logEvent(false, "Acb_Screenflash_Shouldshow", strArr);
        Map<String, Object> map = new HashMap();
        map.put("defaultdialer", Boolean.valueOf(isDefaultDialer()));
        ScreenFlashController.getInstance().getHost().logEventWithValues("Acb_Screenflash_Shouldshow", map);
        ScreenFlashController.getInstance().getHost().logNamedEvent("acb_screenflash_shouldshow");
    }

    public void show(String number) {
        if (!TextUtils.isEmpty(number)) {
            this.number = number;
        }
        String message = "show:" + this.number;
        // The result is discarded; the call only records the number and time in lastShow.
        shouldShow(this.number);
    }

    public void logShown(String number, ThemeItem item) {
        boolean shown = true;
        // Logs only while the last counted number matches and its shown flag is set, then clears
        // the flag so a repeat call does not log again until shouldShow sets it.
        if (this.lastShow != null && TextUtils.equals(this.lastShow.number, number) && this.lastShow.shown) {
            this.lastShow.shown = false;
            ScreenFlashController instance = ScreenFlashController.getInstance();
            String[] strArr = new String[4];
            strArr[0] = "Brand";
            strArr[1] = Build.BRAND.toLowerCase();
            strArr[2] = "DefaultDialer";
            if (!isDefaultDialer()) {
                shown = false;
            }
            strArr[3] = shown ? "Yes" : "No";
            instance.getHost().logEvent(false, "Acb_Screenflash_Show", strArr);
            Map<String, Object> map = new HashMap();
            map.put("defaultdialer", Boolean.valueOf(isDefaultDialer()));
            ScreenFlashController.getInstance().getHost().logEventWithValues("Acb_Screenflash_Show", map);
            ScreenFlashController.getInstance().getHost().logNamedEvent("acb_screenflash_show");
            ScreenFlashController.getInstance().notifySelection(String.valueOf(item.getIndex()));
        }
    }

    public void showFlash(String number, boolean useActivity) {
        showInternal(number, useActivity, false);
    }

    public void showInternal(String number, final boolean useActivity, boolean isRetry) {
        if (!TextUtils.isEmpty(number)) {
            this.number = number;
        }
        String message = "show:" + this.number + "retry : " + isRetry;
        // Retries skip shouldShow and its logging, so they neither refresh lastShow nor post
        // another display-fail task.
        if (!isRetry && shouldShow(this.number)) {
            logShouldShow();
            if (useActivity) {
                this.handler.postDelayed(this.displayFailTask, 5000);
            }
        }
        this.useActivity = useActivity;
        if (useActivity) {
            if (FeatureFlags.needsDelayedLaunch()) {
                // The delayed launch reads the number when it runs, 300 ms later, not when it is
                // posted.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        IntentLauncher.start(AppContext.getApplication(), ScreenFlashManager.this.createFlashIntent(ScreenFlashManager.this.number));
                    }
                }, 300);
            } else {
                IntentLauncher.start(AppContext.getApplication(), createFlashIntent(this.number));
            }
        } else {
            // Each floating show assigns a new window to the field that dismiss later closes.
            this.mFloatingWindow = new InCallFlashWindow(AppContext.getApplication());
            this.mFloatingWindow.onIncomingCall(this.number);
        }
        // A first show resets the factor to 0, and each retry multiplies it by 3 with a floor of
        // 1, so successive scheduleRetry waits are 100, 400, 1000 and 2800 ms.
        this.retryDelay = isRetry ? Math.max(1, this.retryDelay) * 3 : 0;
    }
}
