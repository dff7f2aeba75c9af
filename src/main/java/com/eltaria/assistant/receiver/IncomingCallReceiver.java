/*
 * Tracks the progress of phone calls and reports each finished call. The static ringing and
 * off-hook flags are shared by the receiver and the nested tracker. The tracker is registered on
 * the event bus and gets each call state and number from a bundle. It routes RINGING, OFFHOOK and
 * IDLE to handlers that set the flags and notify the controller's call-info object. On IDLE it
 * works out a call type, may report the call with its duration, and then clears the flags. The
 * receiver handles the outgoing-call broadcast and stores its number in the tracker, so the later
 * states of that call can use it.
 */
package com.eltaria.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eltaria.assistant.ui.AlertIdleCallNewActivity;
import app.call.alert.IdleCallAlertView.AlertSettings;
import app.belronia.BelroNiaPrefs;
import app.belronia.BelroNiaSource;
import app.belronia.CallIdleController;
import f.o.app.AppContext;
import app.settings.BundleStore;
import app.settings.PrefsStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import sdk.analytics.tracking.logging.EventLogger;
import sdk.analytics.tracking.placement.PlacementLogger;

public class IncomingCallReceiver extends BroadcastReceiver {

    /**
     * Process-wide flags set by the tracker's handlers and read by onIdle and reportCallEnd.
     * resetFlags clears both after each idle state, so the call type describes only the call that
     * just ended.
     */
    public static boolean offHook = false;
    public static boolean ringing = false;

    public static abstract class CallFilter {
        public abstract boolean accept(String incomingNumber, int callState);
    }

    public interface CallStateListener {
        void onIdle(String number);

        void onRinging(String number);

        void onOutgoingCall(String number);

        void onStateChanged(int state, String number);
    }

    public static void refreshNotification() {
        showCallNotification();
    }

    public static boolean isRinging() {
        return ringing;
    }

    /**
     * Returns its argument, so the call can also be used as an expression.
     */
    public static boolean setRinging(boolean ringing) {
        IncomingCallReceiver.ringing = ringing;
        return ringing;
    }

    public static boolean isOffHook() {
        return offHook;
    }

    public static boolean setOffHook(boolean offHook) {
        IncomingCallReceiver.offHook = offHook;
        return offHook;
    }

    /**
     * Returns its argument and stores nothing, so calling it changes no state.
     */
    public static boolean passThrough(boolean passThrough) {
        return passThrough;
    }

    public static void showCallNotification() {
        // Reads the idle-call settings from the controller's callback and logs event code 1 with
        // their placement id.
        AlertSettings alertSettings = CallIdleController.getInstance().getCallback().getIdleCallSettings();
        PlacementLogger.getInstance().logEvent(1, alertSettings.getAdPlacementId());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The steps below reach the controller through getInstance().getCallback(), so nothing
        // runs until the controller reports that it is initialized.
        if (!CallIdleController.isInitialized()) {
            return;
        }

        String action = intent.getAction();
        String actionMessage = "Action: " + action;

        if (TextUtils.isEmpty(action))
            return;

        // The label is read for every non-empty action, before the action is checked.
        String ad_alert = CallIdleController.getInstance().getCallback().getIdleCallSettings().getPrimaryLabel();
        // This is the only action handled; any other action ends the method with no effect.
        if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
            String number = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            String numberMessage = "out call number " + number;

            CallIdleController.getInstance().getCallback().getCallInfo().onOutgoingCall(number);
            // Stores the number in the tracker. An outgoing call goes off-hook with an empty
            // number, so the later idle state falls back to this stored value.
            CallStateTracker.setNumber(CallStateTracker.getInstance(), number);
            if (AlertIdleCallNewActivity.shouldShowFullScreenAd()) {
                EventLogger.getInstance().logEvent(1, ad_alert);
            }
        }
    }

    /**
     * Singleton event listener. lastNumber is static and shared, while lastState belongs to the
     * instance and starts at -1 so the first idle state can be recognised.
     */
    public static class CallStateTracker implements EventListener {
        public static String lastNumber;
        public static boolean registered;
        public BelroNiaSource manager;
        public int lastState;

        public static class InstanceHolder {
            /**
             * The holder class creates the instance on the first getInstance call, using the JVM's
             * guarantee that a class is initialised once.
             */
            public static final CallStateTracker INSTANCE = new CallStateTracker();

            public static CallStateTracker getInstance() {
                return INSTANCE;
            }
        }

        public static CallStateTracker getInstance() {
            return CallStateTracker.InstanceHolder.getInstance();
        }

        public CallStateTracker() {
            // Handler() with no arguments needs a Looper on the current thread, so the first
            // getInstance call must come from such a thread.
            new Handler();
            this.lastState = -1;
        }

        public static void setNumber(CallStateTracker tracker, String number) {
            tracker.storeNumber(number);
        }

        public static void register() {
            // The flag makes repeated calls register the listener only once.
            if (!registered) {
                registered = true;
                EventBus.register("superapps_event_call_state_changed", getInstance());
            }
        }

        public final boolean isEnabled() {
            // True only when the controller's callback and the stored preference are both enabled.
            return CallIdleController.getInstance().getCallback().isEnabled() && BelroNiaPrefs.isBelroNiaEnabled();
        }


        public void onCallStateChanged(int state, String incomingNumber) {
            // The manager is fetched here because reportCallEnd reads manager and is only reached
            // through this method.
            if (manager == null) {
                manager = CallIdleController.getInstance().getCallback();
            }

            String stateMessage = "onCallStateChanged: " + state + " : " + incomingNumber;
            if (!TextUtils.isEmpty(incomingNumber) && isEnabled()) {
                String ad_alert = CallIdleController.getInstance().getCallback().getIdleCallSettings().getPrimaryLabel();
                EventLogger.getInstance().logEvent(1, ad_alert);
            }

            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // The number is saved on every non-idle state so the idle fallback has a
                    // value. An outgoing call goes off-hook without a number, which keeps the one
                    // from NEW_OUTGOING_CALL.
                    if (!TextUtils.isEmpty(incomingNumber)) {
                        lastNumber = incomingNumber;
                    }
                    onOffHook(incomingNumber);
                    break;

                case TelephonyManager.CALL_STATE_IDLE:

                    // Ignore the first idle state, before any call was seen
                    if (lastState == -1) {
                        return;
                    }

                    // A bare idle state falls back to the stored number. For example, RINGING with
                    // "555" and then IDLE with "" reports "555".
                    onIdle(TextUtils.isEmpty(incomingNumber) ? lastNumber : incomingNumber);

                    // Cleared so that the next call cannot inherit this number.
                    lastNumber = null;
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // Overwritten even when the number is empty.
                    lastNumber = incomingNumber;
                    onRinging(incomingNumber);

                    break;
                default:
                    break;
            }

            // Not reached by the ignored idle state, so lastState stays -1 through repeated idle
            // states until a ringing or off-hook state arrives.
            lastState = state;
        }

        public final void onRinging(String incomingNumber) {
            setRinging(true);
            CallIdleController.getInstance().getCallback().getCallInfo().onRinging(incomingNumber);
        }

        public final void onOffHook(String incomingNumber) {
            // The call-info object's onIdle is called on the off-hook transition, not on idle.
            CallIdleController.getInstance().getCallback().getCallInfo().onIdle(incomingNumber);
            setOffHook(true);
            String offHookMessage = "PREF_OFF_HOOK_TIME = " + SystemClock.elapsedRealtime();
            // Stores the time since boot, in milliseconds, for reportCallEnd to subtract. This
            // value comes from its own elapsedRealtime call, separate from the one in the log
            // text.
            PrefsStore.getDefault().putLong("call_off_hook", SystemClock.elapsedRealtime());
        }

        public final void onIdle(String incomingNumber) {
            int callState;

            // 3: rang and was picked up, 2: rang without pick-up, 1: no ringing seen
            if (isRinging()) {
                // Ringing then off-hook gives 3, ringing then idle gives 2, and an outgoing call,
                // which is off-hook only, gives 1.
                callState = isOffHook() ? 3 : 2;
            } else {
                callState = 1;
            }
            CallIdleController.getInstance().getCallback().getCallInfo().onStateChanged(callState, incomingNumber);

            // Reports the call only for a non-empty number that the receiver info does not accept.
            // It runs before resetFlags because reportCallEnd still needs isOffHook.
            if (!TextUtils.isEmpty(incomingNumber) && !CallIdleController.getInstance().getCallback().getCallReceiverInfo().accept(incomingNumber, callState)) {
                reportCallEnd(incomingNumber, callState);
            }
            resetFlags();
        }

        public final void resetFlags() {
            passThrough(false);
            setOffHook(false);
            setRinging(false);
        }


        public final void storeNumber(String number) {
            if (manager == null) {
                manager = CallIdleController.getInstance().getCallback();
            }
            if (isEnabled()) {
                // The notification is refreshed before the number is stored, and only while
                // enabled.
                refreshNotification();
            }

            lastNumber = number;
        }

        @Override
        public void onReceive(String event, BundleStore bundle) {
            // The bundle carries the state code and the number under these two keys.
            onCallStateChanged(bundle.getInt("superapps_extra_call_state"), bundle.getString("superapps_extra_incoming_number"));
        }

        public final void reportCallEnd(String incomingNumber, int callState) {

            String endMessage = "call end time = " + SystemClock.elapsedRealtime();
            // The off-hook time is read back from PrefsStore. If no value is stored, the default
            // is the current time, so the duration is about 0. For example, off-hook at 100000 ms
            // and idle at 165000 ms gives 65000 ms, which is 65 s.
            // The stored value is used only when this call went off-hook in this process,
            // otherwise the duration is 0.
            final long duration = isOffHook() ? SystemClock.elapsedRealtime()
                    - PrefsStore.getDefault().getLong("call_off_hook", SystemClock.elapsedRealtime()) : 0L;
            String durationMessage = "duration = " + duration / 1000L;
            // The duration is computed first, but nothing is reported for an empty number.
            if (TextUtils.isEmpty(incomingNumber)) {
                return;
            }
            // Shows the alert only when enabled and when the settings allow this call-type code.
            if (this.isEnabled() && manager.getIdleCallSettings().shouldShowForCallType(callState)) {
                AlertIdleCallNewActivity.reportCallAlert(AppContext.getApplication(), callState, incomingNumber, duration);
            }
        }
    }
}
