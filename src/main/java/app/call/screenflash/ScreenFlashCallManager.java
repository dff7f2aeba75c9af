/*
 * Turns call-state events into screen-flash actions. A single instance is registered on the event
 * bus, and each state change updates it. State 1 marks the call as ringing and may show the flash
 * for the caller's number. State 2 clears ringing and cancels pending accept checks. State 0
 * passes the number to the host's onCallEnded and dismisses the flash. Accept and reject clicks
 * post delayed tasks on a Handler, and these read lastCallState seconds later to see whether the
 * call moved as expected. The static flags are class-wide, while lastCallState, ringing and the
 * pending tasks belong to the single instance.
 */
package app.call.screenflash;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import app.call.control.CallController;
import app.call.control.CallPermissions;
import app.call.window.InCallFlashWindow;
import f.o.app.AppContext;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.reflect.ScreenFlashHelper;
import app.screenflash.ScreenFlashManager;
import app.screenflash.ui.InCallHost;
import app.screenflash.ui.ScreenFlashController;
import app.screenflash.ui.ScreenFlashPrefs;
import app.settings.BundleStore;
import app.settings.PrefsStore;
import app.support.util.FeatureFlags;
import app.support.util.SystemFlags;

public class ScreenFlashCallManager implements EventListener {
    /**
     * Set by registerEventListener. isDefaultDialer reads it on API 23 and above, so registration
     * must happen before a ringing event reaches tryShowFlash.
     */
    private static Context appContext;
    private static boolean callEnded;
    private static boolean eventRegistered;
    private static boolean ignoreStateChange;
    private static String lastIncomingNumber;
    private boolean acceptInProgress;
    private final Handler handler = new Handler();
    /**
     * Starts at -1 so an idle event that arrives before any other state is ignored. That early
     * return also skips the assignment at the end of onCallStateChanged, so the value stays -1
     * until a non-idle state is seen.
     */
    private int lastCallState = -1;
    private InCallHost settings;
    /**
     * Runs 2000 ms after onAcceptClick unless resetAcceptState cancels it first. State 0 at that
     * point means the call ended rather than being answered. State 1 means it is still ringing,
     * which also stores accept_call_fail. Either way, the accept attempt is marked finished.
     */
    private Runnable acceptTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (ScreenFlashCallManager.this.lastCallState == 0) {
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "Acb_ScreenFlash_AcceptFail_Reject");
            }
            if (ScreenFlashCallManager.this.lastCallState == 1) {
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "Acb_ScreenFlash_AcceptFail_TimeOut");

                // The event name is suffixed with the label of the answer method in use, followed
                // by key/value pairs for permission status, SDK level and lowercase brand.
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(true, "Acb_ScreenFlash_AcceptFail_TimeOut_2s_" + CallController.getAnswerMethod().getLabel(),
                        "Permission", CallPermissions.getPermissionStatus(),
                        "Device", ScreenFlashCallManager.this.getSdkVersionText(),
                        "Brand", Build.BRAND.toLowerCase());
                ScreenFlashHelper.logScreenFlash("Accept call failed");
                PrefsStore.getDefault().putBoolean("accept_call_fail", true);
            }
            ScreenFlashCallManager.this.acceptInProgress = false;
        }
    };
    private Runnable acceptFallbackTask = new Runnable() {
        @Override
        public void run() {
            if (ScreenFlashCallManager.this.lastCallState == 1) {
            }
        }
    };
    private boolean ringing;
    /**
     * Runs 2000 ms after a reject click. Any state other than 0 by then means the call was not
     * ended, and the event name carries the end-call method's label.
     */
    private Runnable rejectTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (ScreenFlashCallManager.this.lastCallState != 0) {
                ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(true, "Acb_ScreenFlash_RejectCallTimeout_2s_" + CallController.getEndCallMethod().getLabel(),
                        "Device", ScreenFlashCallManager.this.getSdkVersionText(),
                        "Brand", Build.BRAND.toLowerCase());
            }
        }
    };

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, with the JVM's class
     * initialisation giving a single instance.
     */
    private static class InstanceHolder {
        private static final ScreenFlashCallManager INSTANCE = new ScreenFlashCallManager();

        private static ScreenFlashCallManager get() {
            return INSTANCE;
        }
    }

    private ScreenFlashCallManager() {
    }

    public static ScreenFlashCallManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The eventRegistered guard keeps repeated calls from subscribing the same listener twice.
     * appContext is still refreshed on every call.
     */
    public static void registerEventListener() {
        appContext = AppContext.getApplication();
        if (!eventRegistered) {
            eventRegistered = true;
            EventBus.register("superapps_event_call_state_changed", getInstance());
        }
    }

    private void stopFlash() {
        ScreenFlashManager.getInstance().dismiss();
    }

    private String getSdkVersionText() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Fetches and caches the host if needed, reports the ended number to it, dismisses the flash
     * and clears the static flags so the next call starts fresh.
     */
    private void recordCall(String phoneNumber) {
        boolean ignore = false;
        if (ignoreStateChange || callEnded) {
            ignore = true;
        }
        if (this.settings == null) {
            this.settings = ScreenFlashController.getInstance().getHost();
        }
        this.settings.onCallEnded(phoneNumber);
        stopFlash();
        resetFlags();
    }

    /**
     * If an accept is pending, both delayed checks are removed so the 2000 ms timeout cannot
     * report a failure for a call that was answered. The flash is dismissed either way.
     */
    private void resetAcceptState() {
        if (this.acceptInProgress) {
            this.handler.removeCallbacks(this.acceptTimeoutTask);
            this.handler.removeCallbacks(this.acceptFallbackTask);
            this.acceptInProgress = false;
        }
        stopFlash();
        callEnded = true;
    }

    private void showFlashScreen(String phoneNumber) {
        tryShowFlash(phoneNumber);
    }

    /**
     * Shows the flash only when every condition holds. The host and prefs must both enable it, the
     * storage index for the number must not be 0, the number must be non-empty and this app must
     * not be the default dialer. The second argument is true unless the feature flag is off.
     * settings must already be non-null, which onCallStateChanged ensures.
     */
    private void tryShowFlash(String phoneNumber) {
        if (this.settings.isScreenFlashEnabled() && ScreenFlashPrefs.isScreenFlashOn() && this.settings.getFlashStorage().findIndex(phoneNumber) != 0 && !TextUtils.isEmpty(phoneNumber) && !isDefaultDialer()) {
            ScreenFlashManager.getInstance().showFlash(phoneNumber, !FeatureFlags.isFeatureOff());
        }
    }

    /**
     * Below API 23 there is no default-dialer query, so the result is false. Otherwise the app's
     * package name is compared with the one TelecomManager reports.
     */
    private boolean isDefaultDialer() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) appContext.getSystemService("telecom");
        if (telecomManager == null || !appContext.getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
            return false;
        }
        return true;
    }

    public boolean isRinging() {
        return this.ringing;
    }

    public void onCallStateChanged(int state, String incomingNumber) {
        String str = "onCallStateChanged2  ";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(state);
        stringBuilder.append(": number = ");
        stringBuilder.append(incomingNumber);
        // The host is fetched once and cached, so later events and tryShowFlash reuse it.
        if (this.settings == null) {
            this.settings = ScreenFlashController.getInstance().getHost();
        }
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    //如果拒接后立刻点击接接，则打点
                    if (PrefsStore.getDefault().getBoolean(InCallFlashWindow.flashRejectKey, false)) {
                        ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(false, "ScreenFlash_Answering_After_Reject",
                                "Device", getSdkVersionText(),
                                "Brand", Build.BRAND.toLowerCase());
                        // Cleared right after reporting, so one reject produces at most one
                        // answering-after-reject event.
                        PrefsStore.getDefault().putBoolean(InCallFlashWindow.flashRejectKey, false);
                    }
                    // Stored so a later idle event that carries no number can still be recorded
                    // against this call.
                    lastIncomingNumber = incomingNumber;
                    this.ringing = false;
                    // Answering cancels the pending accept checks and dismisses the flash.
                    resetAcceptState();
                }
            } else {
                lastIncomingNumber = incomingNumber;
                this.ringing = true;
                // System UI is hidden while the ringing flash may be on screen and made visible
                // again in the idle branch.
                if (SystemFlags.systemUiSupported) {
                    ScreenFlashController.getInstance().getHost().setSystemUiVisible(false);
                }
                showFlashScreen(incomingNumber);
            }
        } else {
            this.ringing = false;
            if (this.lastCallState == -1) {
                return;
            }
            // Idle events may arrive without a number. For example, ringing with "5551234"
            // followed by idle with "" still calls recordCall("5551234").
            if (TextUtils.isEmpty(incomingNumber)) {
                incomingNumber = lastIncomingNumber;
            }
            recordCall(incomingNumber);
            // Cleared so the next call cannot inherit this number.
            lastIncomingNumber = null;
            if (SystemFlags.systemUiSupported) {
                ScreenFlashController.getInstance().getHost().setSystemUiVisible(true);
            }
        }
        // Saved after handling so the delayed accept and reject tasks compare against the most
        // recent state.
        this.lastCallState = state;
    }

    private void resetFlags() {
        ignoreStateChange = false;
        callEnded = false;
    }

    /**
     * Posts two checks, at 2000 ms and 5000 ms. A state 2 event arriving first cancels both
     * through resetAcceptState.
     */
    public void onAcceptClick() {
        this.acceptInProgress = true;
        ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(true, "Acb_ScreenFlash_AcceptClick_" + CallController.getAnswerMethod().getLabel(),
                "Device", getSdkVersionText(),
                "Brand", Build.BRAND.toLowerCase());
        this.handler.postDelayed(this.acceptTimeoutTask, 2000L);
        this.handler.postDelayed(this.acceptFallbackTask, 5000L);
    }

    public void onRejectClick() {
        ScreenFlashController.getInstance().getHost().requestPermissionsWithRationale(true, "Acb_ScreenFlash_RejectClick_" + CallController.getEndCallMethod().getLabel(),
                "Device", getSdkVersionText(),
                "Brand", Build.BRAND.toLowerCase());
        // Removing before posting keeps a single pending reject check. A second click restarts the
        // 2000 ms window instead of stacking a second report.
        this.handler.removeCallbacks(this.rejectTimeoutTask);
        this.handler.postDelayed(this.rejectTimeoutTask, 2000L);
    }

    @Override
    public void onReceive(String event, BundleStore extras) {
        // Unpacks the call state and incoming number from the event extras and feeds them into the
        // same path as a direct call.
        onCallStateChanged(extras.getInt("superapps_extra_call_state"), extras.getString("superapps_extra_incoming_number"));
    }
}
