/*
 * Placeholder BelroNiaSource in which every component getter returns null and both flags return
 * false. Callers of its getters get null parts. With it installed, BelroNiaPrefs defaults the
 * call-assistant setting to off until a value is stored.
 */
package app.belronia;

import com.eltaria.assistant.receiver.IncomingCallReceiver;

import app.call.alert.AlertCallback;
import app.call.alert.IdleCallAlertView.AlertEventListener;
import app.call.alert.IdleCallAlertView.AlertSettings;

public class DefaultBelroNiaSource implements BelroNiaSource {

    @Override
    public IncomingCallReceiver.CallFilter getCallReceiverInfo() {
        return null;
    }

    @Override
    public IncomingCallReceiver.CallStateListener getCallInfo() {
        return null;
    }

    @Override
    public IdleAlertViewFactory getViewFactory() {
        return null;
    }

    @Override
    public AlertEventListener getPermissions() {
        return null;
    }

    @Override
    public AlertSettings getIdleCallSettings() {
        return null;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public AlertCallback.AdController getAdController() {
        return null;
    }

    @Override
    public AlertCallback.AdConfig getConfig() {
        return null;
    }
}
