package app.ui.popup.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's ring mode, airplane mode, Wi-Fi and mobile data, read on demand and reported to the
 * listeners when the system announces a change. Ring mode: 0 silent, 1 vibrate, 2 normal; the
 * others: 1 on, 0 off.
 */
public class StatusMonitor {
    public enum Item {RINGMODE, AIRPLANE_MODE, WIFI, MOBILE_DATA}

    public interface Listener {
        void onStateChanged(Item item, int state);
    }

    private final Context context;
    private final List<Listener> listeners = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
                notifyChanged(Item.RINGMODE);
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
                notifyChanged(Item.AIRPLANE_MODE);
            } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                notifyChanged(Item.WIFI);
            } else {
                notifyChanged(Item.MOBILE_DATA);
            }
        }
    };

    public StatusMonitor(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.context.registerReceiver(receiver, filter);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    private void notifyChanged(Item item) {
        int state = getState(item);
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(item, state);
        }
    }

    public int getState(Item item) {
        switch (item) {
            case RINGMODE:
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                return audio.getRingerMode();
            case AIRPLANE_MODE:
                return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0 ? 1 : 0;
            case WIFI:
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                return wifi != null && wifi.isWifiEnabled() ? 1 : 0;
            default:
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 0;
        }
    }

    public void destroy() {
        listeners.clear();
        context.unregisterReceiver(receiver);
    }
}
