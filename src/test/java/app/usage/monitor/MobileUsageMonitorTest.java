package app.usage.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.settings.PrefsStore;
import lib.device.core.monitor.usage.ShadowUidTrafficStats;
import lib.device.core.monitor.usage.storage.UsageDatabase;
import service.api.Wait;

/** The monitor is a process singleton whose receiver stays with the first test's application. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUidTrafficStats.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MobileUsageMonitorTest {
    private Application app;
    private final List<Intent> alerts = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        IntentFilter filter = new IntentFilter("com.tormerio.device.monitor.usage.MOBILE_DATA_STEAL");
        filter.addAction("com.tormerio.device.monitor.usage.MOBILE_DATA_THRESHOLD");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                alerts.add(intent);
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Runs the action and waits until a usage query has finished. */
    private void awaitQuery(Runnable action) throws Exception {
        PrefsStore prefs = PrefsStore.create(app, "AppUsageMonitor");
        prefs.putLong("LastUsageQueryTime", 0);
        action.run();
        Wait.until(() -> prefs.getLong("LastUsageQueryTime", 0) > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dataUsedWithScreenOffBroadcastsStealAlert() throws Exception {
        // Two apps share the uid: its traffic counts once.
        AppUsageMonitorTest.install("com.example.sync", 10200);
        AppUsageMonitorTest.install("com.example.sync2", 10200);
        ShadowUidTrafficStats.RX_BYTES.put(10200, 1000L);
        final MobileUsageMonitor monitor = MobileUsageMonitor.getInstance();
        awaitQuery(() -> monitor.setDataStealEnable(true));

        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        awaitQuery(() -> app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF)));
        assertEquals(0, alerts.size());

        ShadowUidTrafficStats.RX_BYTES.put(10200, 301000L);
        awaitQuery(monitor::triggerCheck);

        assertEquals(1, alerts.size());
        assertEquals("com.tormerio.device.monitor.usage.MOBILE_DATA_STEAL", alerts.get(0).getAction());
        assertEquals(300000L, alerts.get(0).getLongExtra("stealSize", 0));
        assertEquals(2, alerts.get(0).getIntExtra("stealAppCount", 0));
    }

    @Test
    public void thresholdAlertFiresOncePerPeriod() throws Exception {
        AppUsageMonitorTest.install("com.example.video", 10300);
        ShadowUidTrafficStats.RX_BYTES.put(10300, 0L);
        UsageDatabase.getInstance().getWritableDatabase().delete("history", null, null);
        final MobileUsageMonitor monitor = MobileUsageMonitor.getInstance();
        monitor.setThreshold(1, 1000000L);
        awaitQuery(monitor::triggerCheck);

        ShadowUidTrafficStats.RX_BYTES.put(10300, 600000L);
        awaitQuery(monitor::triggerCheck);
        assertEquals(0, alerts.size());

        ShadowUidTrafficStats.RX_BYTES.put(10300, 1100000L);
        awaitQuery(monitor::triggerCheck);
        ShadowUidTrafficStats.RX_BYTES.put(10300, 3100000L);
        awaitQuery(monitor::triggerCheck);

        assertEquals(1, alerts.size());
        assertEquals("com.tormerio.device.monitor.usage.MOBILE_DATA_THRESHOLD", alerts.get(0).getAction());
        assertEquals(1100000L, alerts.get(0).getLongExtra("threshold", 0));
    }
}
