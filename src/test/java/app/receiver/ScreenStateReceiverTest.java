package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    @Test
    public void screenBroadcastsReachBusListenersAndRegistryCallbacks() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> got = new ArrayList<>();
        EventListener listener = (String event, BundleStore data) -> got.add(event);
        EventBus.register("screen_off", listener);
        EventBus.register("user_present", listener);
        ReceiverCallback callback = (context, intent) -> got.add(intent.getAction());
        ReceiverRegistry.register(app, callback, new IntentFilter("unordered_screen_off"));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("screen_off", "unordered_screen_off", "user_present"), got);

        EventBus.unregister(listener);
        ReceiverRegistry.unregister(app, callback);
    }
}
