package app.support.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runOnceRunsOncePerKey() {
        int[] runs = new int[1];
        Runnable task = () -> runs[0]++;
        PrefsHelper.getInstance("desktop.prefs").runOnce(task, "k1");
        PrefsHelper.getInstance("desktop.prefs").runOnce(task, "k1");
        assertEquals(1, runs[0]);
        PrefsHelper.getInstance("desktop.prefs").runOnce(task, "k2");
        assertEquals(2, runs[0]);
    }

    @Test
    public void launcherAddsNewTaskOutsideAnActivity() {
        IntentLauncher.start(app, new Intent(Intent.ACTION_VIEW));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void homeKeyWatcherTellsHomeFromRecents() {
        List<String> calls = new ArrayList<>();
        HomeKeyWatcher watcher = new HomeKeyWatcher(app);
        watcher.setListener(new HomeKeyWatcher.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                calls.add("home");
            }

            @Override
            public void onRecentAppsPressed() {
                calls.add("recents");
            }
        });
        watcher.start();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        watcher.stop();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("home", "recents"), calls);
    }
}
