/*
 * Declares the parts the call assistant gets from its host: call filtering and call-state
 * listening, the alert view factory, alert event and settings hooks, ad controller and ad config,
 * plus two status flags.
 */
package app.belronia;

import com.eltaria.assistant.receiver.IncomingCallReceiver;

import app.call.alert.AlertCallback;
import app.call.alert.IdleCallAlertView.AlertEventListener;
import app.call.alert.IdleCallAlertView.AlertSettings;

/**
 * Supplies the call-assistant components. BelroNiaPrefs uses isShowing() as the enabled
 * default.
 */
public interface BelroNiaSource {
    IncomingCallReceiver.CallFilter getCallReceiverInfo();

    IncomingCallReceiver.CallStateListener getCallInfo();

    IdleAlertViewFactory getViewFactory();

    AlertEventListener getPermissions();

    AlertSettings getIdleCallSettings();

    boolean isShowing();

    boolean isEnabled();

    AlertCallback.AdController getAdController();

    AlertCallback.AdConfig getConfig();
}
