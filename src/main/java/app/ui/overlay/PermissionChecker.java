package app.ui.overlay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalmezo.lock.lockscreen.chargingscreen.ChargingScreenNewActivity;

import app.charging.BatteryMonitor;
import app.settings.PrefsStore;

/**
 * The charging screen's switch. While it is on, plugging in, or turning the screen off while
 * plugged, opens the charging screen over the lock screen.
 */
public class PermissionChecker {
    private static final String PREF_ENABLED = "pref_key_charging_screen_enabled";

    public static boolean hasPermission() {
        return PrefsStore.getDefault().getBoolean(PREF_ENABLED, true);
    }

    public static void setEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean(PREF_ENABLED, enabled);
    }

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean plugged = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())
                    || BatteryMonitor.getInstance().isPlugged();
            if (hasPermission() && plugged) {
                context.startActivity(new Intent(context, ChargingScreenNewActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
    }
}
