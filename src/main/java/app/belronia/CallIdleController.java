/*
 * Process-wide controller for the call assistant that holds the host's BelroNiaSource, the last
 * call's number and a pending alert. Building it registers the call-state tracker and asks for
 * phone-state permission, so init must run before getInstance, getCallback or the delayed show
 * path. showCallAfterDelay stores the call data and posts showRunnable. Five seconds later, if the
 * screen is locked, an unlock receiver is registered, and on ACTION_USER_PRESENT the stored data
 * is wrapped in a BelroNiaAlert and handed to OccasionManager.
 */
package app.belronia;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.eltaria.assistant.R;
import com.eltaria.assistant.receiver.IncomingCallReceiver;
import com.eltaria.assistant.ui.AlertIdleCallNewActivity;

import app.util.device.ViewUtils;
import f.o.app.AppContext;
import app.occasion.OccasionManager;
import app.permission2.PhonePermissionManager;
import app.receiver.ReceiverCallback;
import app.receiver.ReceiverRegistry;
import app.support.util.ThreadUtils;
import app.support.util.ToastUtils;
import app.api.error.AcbError;
import app.api.error.ResultCallback;
import app.api.phone.PhoneNumberRequest;

public class CallIdleController {
    public static volatile CallIdleController instance;
    public BelroNiaSource callback;
    public PhoneNumberRequest spamReporter;
    public String phoneNumber;

    public CallIdleController(Context application, BelroNiaSource callback) {
        this.callback = callback;
        IncomingCallReceiver.CallStateTracker.register();
        PhonePermissionManager.getInstance().requestPhoneStatePermission();
    }

    public static CallIdleController getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call init before get Instance!");
        }
        return instance;
    }

    /**
     * Only the first call builds the controller; later calls return the existing one and ignore
     * their callback argument.
     */
    public static CallIdleController init(BelroNiaSource callback) {
        if (instance == null) {
            Context application = AppContext.getApplication();
            instance = new CallIdleController(application, callback);
        }

        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Any earlier report has its listener cleared, so only the newest request can show the success
     * toast. With no stored number nothing is sent, and errors give no feedback.
     */
    public void markNumberAsSpam(String reportType) {
        if (spamReporter != null) {
            spamReporter.clearListener();
            spamReporter = null;
        }

        if (phoneNumber == null) {
            return;
        }

        spamReporter = new PhoneNumberRequest(phoneNumber, new String[]{reportType}, "86", new ResultCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showResource(R.string.acb_phone_mark_as_spam_successful_toast);
            }

            @Override
            public void onError(AcbError error) {
            }
        });
        spamReporter.attach();
    }

    public BelroNiaSource getCallback() {
        // The field holds whatever init received, so a null source passed to init makes every call
        // here throw.
        if (callback == null) {
            throw new IllegalStateException("Must call init before get Instance!");
        }
        return this.callback;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Set once the unlock receiver is registered, so later delayed runs don't register it a second
     * time.
     */
    public boolean receiverRegistered = false;
    public AlertIdleCallNewActivity.CallData pendingCallData;

    public void showCallAfterDelay(AlertIdleCallNewActivity.CallData callData) {
        pendingCallData = callData;
        // The lock state is checked only after a 5000 ms delay, not at once.
        ThreadUtils.postDelayed(showRunnable, 5000L);
    }

    /**
     * Cancels a delay that has not yet run. If the receiver is already registered it stays, but on
     * unlock it finds no data and queues nothing.
     */
    public void clearPendingCall() {
        pendingCallData = null;
        ThreadUtils.removeCallbacks(showRunnable);
    }

    // After the delay, wait for the device to be unlocked before showing the pending call alert
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            CallIdleController.getInstance().registerUserPresentReceiver();
        }
    };

    public final ReceiverCallback userPresentReceiver = new ReceiverCallback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (android.content.Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                if (pendingCallData != null) {
                    Intent i = new Intent(context, AlertIdleCallNewActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("KEY_CALL_DATA", pendingCallData);
                    OccasionManager.getInstance().addOccasion(new BelroNiaAlert(i));
                    // Clearing the data means a second unlock broadcast queues no duplicate alert.
                    pendingCallData = null;
                }
            }
        }
    };

    public final void registerUserPresentReceiver() {
        // If the device is already unlocked when the delay ends, nothing is registered and
        // pendingCallData stays set until the next clear or show.
        if (ViewUtils.isKeyguardLocked(AppContext.getApplication(), true)
                && !receiverRegistered) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            ReceiverRegistry.register(AppContext.getApplication(), userPresentReceiver, intentFilter);
            receiverRegistered = true;
        }
    }
}
