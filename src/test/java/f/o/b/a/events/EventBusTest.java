package f.o.b.a.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.settings.BundleStore;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    private final List<String> events = new ArrayList<>();
    private final List<BundleStore> data = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private final EventListener listener = new EventListener() {
        @Override
        public void onReceive(String event, BundleStore eventData) {
            events.add(event);
            data.add(eventData);
            threads.add(Thread.currentThread());
        }
    };

    @Test
    public void registeredListenerGetsEventsUntilUnregistered() {
        EventBus.register("a", listener);
        EventBus.addObserver("b", listener);
        BundleStore store = new BundleStore();
        store.putString("k", "v");
        EventBus.post("a", store);
        EventBus.sendEvent("b");
        EventBus.sendEvent("c");
        assertEquals(2, events.size());
        assertSame(store, data.get(0));
        assertEquals("b", events.get(1));

        EventBus.unregister("a", listener);
        EventBus.post("a");
        EventBus.sendEvent("b");
        assertEquals(3, events.size());
        EventBus.removeObserver(listener);
        EventBus.sendEvent("b");
        assertEquals(3, events.size());
    }

    @Test
    public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        EventBus.register("bg", listener);
        Thread poster = new Thread(() -> EventBus.post("bg"));
        poster.start();
        while (poster.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            poster.join(10);
        }
        assertEquals(1, events.size());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        EventBus.unregister(listener);
    }
}
