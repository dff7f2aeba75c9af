package lib.device.core.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import app.settings.PrefsStore;
import f.o.app.AppContext;

/**
 * Device state read by the usage monitors.
 */
public class MonitorUtils {

    /**
     * The given handler, or a main-thread one when it is null.
     */
    public static Handler getValidHandler(Handler handler) {
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /**
     * Whether the active connection is mobile data.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMobileDataActive() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isScreenOn() {
        PowerManager pm = (PowerManager) AppContext.getApplication().getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /**
     * Records when the last usage query finished, in the monitors' prefs file.
     */
    public static void onUsageQueryFinished() {
        PrefsStore.create(AppContext.getApplication(), "AppUsageMonitor").putLong("LastUsageQueryTime", System.currentTimeMillis());
    }
}
