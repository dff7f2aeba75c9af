package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import f.o.b.a.events.EventBus;

/**
 * Turns the system's screen broadcasts into the app's events: EventBus "screen_on", "screen_off"
 * and "user_present", and the app-only broadcasts "unordered_screen_on" / "unordered_screen_off".
 * Registered once at start.
 */
public class ScreenStateReceiver implements ReceiverCallback {
    public static final ScreenStateReceiver INSTANCE = new ScreenStateReceiver();

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        ReceiverRegistry.register(context, INSTANCE, filter);
    }

    public static void unregister(Context context) {
        ReceiverRegistry.unregister(context, INSTANCE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            EventBus.post("screen_on");
            relay(context, "unordered_screen_on");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.post("screen_off");
            relay(context, "unordered_screen_off");
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            EventBus.post("user_present");
        }
    }

    private static void relay(Context context, String action) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
