package app.support.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.receiver.ReceiverCallback;
import app.receiver.ReceiverRegistry;

/**
 * Tells a listener when the user presses Home or Recents: the system then closes its dialogs with
 * the reason "homekey" or "recentapps". start/startWatch and stop/stopWatch are the same calls.
 */
public class HomeKeyWatcher implements ReceiverCallback {

    public interface HomeKeyListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }

    public final Context context;
    public HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void start() {
        ReceiverRegistry.register(context, this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stop() {
        ReceiverRegistry.unregister(context, this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (listener == null || reason == null) {
            return;
        }
        if (reason.equals("homekey")) {
            listener.onHomePressed();
        } else if (reason.equals("recentapps")) {
            listener.onRecentAppsPressed();
        }
    }
}
