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

    @Test
    public void scanFindsRunningAppsAndImproveStopsThem() throws Exception {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        processes.add(running("com.example.drain1", 10501, 601));
        processes.add(running("com.example.drain2", 10502, 602));
        shadowOf(am).setProcesses(processes);

        // The scan starts at the first layout, once the window shows; the usage, loaded on a
        // worker thread from onCreate, is waited for first so the result does not race it.
        ActivityController<ChargingImproverActivity> controller = Robolectric.buildActivity(ChargingImproverActivity.class)
                .create().start().postCreate(null).resume();
        ChargingImproverActivity activity = controller.get();
        for (int i = 0; i < 250 && activity.memoryList.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        controller.visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals("2 apps are draining the battery",
                ((TextView) activity.findViewById(R.id.description)).getText().toString());
        activity.findViewById(R.id.btn_improve_container).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(am).getBackgroundPackage().startsWith("com.example.drain"));
    }
}
