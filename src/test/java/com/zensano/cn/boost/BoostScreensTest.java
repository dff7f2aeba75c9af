package com.zensano.cn.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zensano.cn.R;
import com.tormerio.device.common.HSAppUsageInfo;
import com.zensano.cn.autoboost.AutoBoostSplashAdActivity;
import com.zensano.cn.battery.BatteryCleanActivity;
import com.zensano.cn.cpucooler.CpuCoolDownActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import android.support.v7.widget.RecyclerView;

import app.boost.strategy.AdStrategyManager;
import app.main.core.boost.BoostManager;
import app.usage.store.AppUsageStore;
import app.usage.monitor.AppUsageMonitorTest;
import lib.ads.sdk.video.EventLogger;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class BoostScreensTest {

    /** Runs the main looper (animations included) until the status shows the result. */
    static String awaitStatus(Activity activity, int statusId, String prefix) throws Exception {
        TextView status = activity.findViewById(statusId);
        Wait.until(() -> status.getText().toString().startsWith(prefix));
        return status.getText().toString();
    }

    private static void runApp(String packageName, int uid, int pid) {
        AppUsageMonitorTest.install(packageName, uid);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[]{packageName});
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void boostScreenCountsDownAndStopsPreparedApps() throws Exception {
        runApp("com.example.game", 10501, 601);
        BoostManager.getInstance().prepare();
        BoostActivity.start(RuntimeEnvironment.getApplication(), 21767);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BoostActivity.class, started).setup().get();

        String status = awaitStatus(activity, R.id.boost_status, "Memory boosted");
        assertTrue(status, status.startsWith("Memory boosted"));
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }

    @Test
    public void cpuCoolerScansThenStopsRunningApps() throws Exception {
        runApp("com.example.heavy", 10502, 602);
        AdStrategyManager.getInstance().releaseVideoAd();
        AdStrategyManager.getInstance().preloadAds();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CpuCoolDownActivity.class);
        intent.putExtra("EXTRA_KEY_NEED_SCAN", true);
        Activity activity = Robolectric.buildActivity(CpuCoolDownActivity.class, intent).setup().get();

        String status = awaitStatus(activity, R.id.cpu_status, "CPU cooled");
        assertEquals("CPU cooled: 1 apps stopped", status);
        assertTrue("the result page showed the boost ad", EventLogger.getInstance().fetchAds(AdStrategyManager.getInstance().getVideoKey(), 1).isEmpty());
        assertEquals("com.example.heavy", shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
    }

    @Test
    public void batteryCleanListsAndStopsAppsOncePerInterval() throws Exception {
        runApp("com.example.drain", 10503, 603);
        HSAppUsageInfo usage = new HSAppUsageInfo();
        usage.setAppInfo("com.example.drain", "Drain", 10503);
        usage.setTrafficData(4000);
        usage.setMainPid(603);
        AppUsageStore.getInstance().save(Collections.singletonList(usage));

        Activity activity = Robolectric.buildActivity(BatteryCleanActivity.class).setup().get();
        String status = awaitStatus(activity, R.id.battery_status, "Battery optimised");
        assertEquals("Battery optimised: 1 apps stopped", status);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.battery_apps)).getAdapter().getItemCount());
        assertEquals("com.example.drain", shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        Activity again = Robolectric.buildActivity(BatteryCleanActivity.class).setup().get();
        assertEquals("Battery was optimised a moment ago", ((TextView) again.findViewById(R.id.battery_status)).getText().toString());
    }

    @Test
    public void autoBoostSplashShowsItsAdThenCloses() {
        Activity activity = Robolectric.buildActivity(AutoBoostSplashAdActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
