package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers ReceiverCallbacks as broadcast receivers on the application context, one receiver per
 * callback. Registering a callback again replaces its filter; unregistering an unknown callback
 * does nothing.
 */
public class ReceiverRegistry {
    public static final Map<ReceiverCallback, BroadcastReceiver> receivers = new HashMap<>();

    public static void register(Context context, final ReceiverCallback callback, IntentFilter filter) {
        unregister(context, callback);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                callback.onReceive(context, intent);
            }
        };
        synchronized (receivers) {
            receivers.put(callback, receiver);
        }
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    public static void unregister(Context context, ReceiverCallback callback) {
        BroadcastReceiver receiver;
        synchronized (receivers) {
            receiver = receivers.remove(callback);
        }
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }
    }
}
