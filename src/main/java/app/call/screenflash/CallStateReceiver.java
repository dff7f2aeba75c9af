package app.call.screenflash;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import app.settings.BundleStore;
import app.support.util.PermissionHelper;
import f.o.b.a.events.EventBus;

/**
 * Turns the system's PHONE_STATE broadcast into the "superapps_event_call_state_changed" event:
 * state 0 idle, 1 ringing, 2 off-hook, with the incoming number when the system gives it. While
 * the app holds READ_CALL_LOG, the system sends each change twice, once without the number: only
 * the copy with the number is forwarded.
 */
public class CallStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) && PermissionHelper.getPermissionStatus(
                context, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        int state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(extraState)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else {
            return;
        }
        BundleStore extras = new BundleStore();
        extras.putInt("superapps_extra_call_state", state);
        extras.putString("superapps_extra_incoming_number",
                intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        EventBus.post("superapps_event_call_state_changed", extras);
    }
}
