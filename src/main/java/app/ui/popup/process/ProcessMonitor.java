package app.ui.popup.process;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalmezo.smartlockersdk.SmartFeedSdkActivity;

import app.charging.BatteryMonitor;
import app.settings.PrefsStore;
import app.ui.overlay.PermissionChecker;

/**
 * The locker's switch. While it is on, turning the screen off opens the locker over the lock
 * screen, unless the charging screen takes that place while plugged.
 */
public class ProcessMonitor {
    private static final String PREF_ENABLED = "pref_key_locker_enabled";

    public static boolean isRunning() {
        return PrefsStore.getDefault().getBoolean(PREF_ENABLED, true);
    }

    public static void setEnabled(boolean enabled) {
        PrefsStore.getDefault().putBoolean(PREF_ENABLED, enabled);
    }

    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRunning() && !(BatteryMonitor.getInstance().isPlugged() && PermissionChecker.hasPermission())) {
                context.startActivity(new Intent(context, SmartFeedSdkActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    };

    public static void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
