package service.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.Callable;

import app.settings.RemoteConfig;

/** Test helper: points an Application config key at the local server and waits on the main looper. */
public final class Wait {

    @SuppressWarnings("unchecked")
    public static void config(String key, String value) {
        ((Map<String, Object>) RemoteConfig.getMap("Application")).put(key, value);
    }

    public static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
