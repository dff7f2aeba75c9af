package device.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.Collections;

import app.usage.monitor.AppUsageMonitorTest;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryLevelMonitorTest.ShadowPssActivityManager.class)
public class MemoryLevelMonitorTest {

    /** Every process uses 400 MB; Robolectric's ActivityManager reports none. */
    @Implements(ActivityManager.class)
    public static class ShadowPssActivityManager extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = 400 * 1024;
            }
            return infos;
        }
    }

    @Test
    public void memoryScanReportsTheDropOfTheRunningApps() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4096L * 1024 * 1024;
        memory.availMem = 1024L * 1024 * 1024;
        shadowOf(SystemStatus.getInstance().activityManager).setMemoryInfo(memory);
        AppUsageMonitorTest.install("com.example.big", 10601);
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo("com.example.big", 701, new String[]{"com.example.big"})));

        // A fresh monitor: the app's instance keeps the levels of earlier tests.
        MemoryLevelMonitor monitor = new MemoryLevelMonitor();
        assertEquals(75, monitor.baseLevel);
        final int[] dropped = {-1};
        MemoryLevelMonitor.MemoryLevelListener listener = new MemoryLevelMonitor.MemoryLevelListener() {
            @Override
            public void onMemoryDropped(int memoryDropPercent) {
                dropped[0] = memoryDropPercent;
            }

            @Override
            public void onLevelChanged(int memoryPercent) {
            }
        };
        monitor.addListener(listener);
        int target = monitor.startTracking();
        assertTrue(String.valueOf(target), target >= 29 && target <= 35);
        Wait.until(() -> dropped[0] >= 0);
        // 400 MB of 4 GB is 10 points off the 75% in use.
        assertEquals(65, dropped[0]);
    }
}
