package app.belronia;

import com.eltaria.assistant.ui.AlertIdleCallNewActivity;
import com.eltaria.assistant.ui.CallIdleAlertView;

import app.call.alert.IdleCallAlertView;

/**
 * Type returned by BelroNiaSource.getViewFactory. It builds the idle-call alert view.
 */
public class IdleAlertViewFactory {
    public CallIdleAlertView createAlertView(AlertIdleCallNewActivity activity, AlertIdleCallNewActivity.CallData data) {
        return new IdleCallAlertView(activity, data);
    }
}
