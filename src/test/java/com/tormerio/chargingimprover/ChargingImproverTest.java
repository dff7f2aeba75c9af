package com.tormerio.chargingimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.tormerio.beltera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.usage.monitor.AppUsageMonitorTest;

@RunWith(RobolectricTestRunner.class)
public class ChargingImproverTest {

    private static ActivityManager.RunningAppProcessInfo running(String packageName, int uid, int pid) {
        AppUsageMonitorTest.install(packageName, uid);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, pid, new String[]{packageName});
        process.uid = uid;
        return process;
    }

    /**
     * Opens the alert with two running apps to find and waits for the usage, loaded on a worker
     * thread from onCreate, so the scan result does not race it. The scan starts at the first
     * layout, once the window shows.
     */
    private static ActivityController<ChargingImproverActivity> openWithTwoDrainingApps() throws InterruptedException {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(running("com.example.drain1", 10501, 601));
        processes.add(running("com.example.drain2", 10502, 602));
        shadowOf(am).setProcesses(processes);

        ActivityController<ChargingImproverActivity> controller = Robolectric.buildActivity(ChargingImproverActivity.class)
                .create().start().postCreate(null).resume();
        ChargingImproverActivity activity = controller.get();
        for (int i = 0; i < 250 && activity.memoryList.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return controller.visible();
    }

    @Test
    public void scanFindsRunningAppsAndImproveStopsThem() throws Exception {
        ChargingImproverActivity activity = openWithTwoDrainingApps().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("2 apps are draining the battery",
                ((TextView) activity.findViewById(R.id.description)).getText().toString());
        activity.findViewById(R.id.btn_improve_container).performClick();
        assertTrue(activity.isFinishing());
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(am).getBackgroundPackage().startsWith("com.example.drain"));
    }

    /** With frames paused, each step of the clock draws one frame: here ten a second. */
    private static void playFrames(int millis) {
        for (int t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void scanEndedWhileStoppedRunsAgainWhenTheAlertComesBack() throws Exception {
        // Otherwise each idle runs the animations to their end; the scan ends 3.75 s after the
        // first layout.
        ShadowChoreographer.setPaused(true);
        ActivityController<ChargingImproverActivity> controller = openWithTwoDrainingApps();
        playFrames(3000);
        controller.pause().stop();
        playFrames(4000);
        controller.start().resume();
        playFrames(5000);

        assertEquals("2 apps are draining the battery",
                ((TextView) controller.get().findViewById(R.id.description)).getText().toString());
    }
}
