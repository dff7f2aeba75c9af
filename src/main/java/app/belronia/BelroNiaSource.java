package app.belronia;

import com.eltaria.assistant.receiver.IncomingCallReceiver;

import app.call.alert.AlertEventListener;
import app.call.alert.AlertSettings;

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
}
