package com.jalmezo.lock.lockscreen.chargingscreen;

import static app.charging.BatteryMonitorTest.freshMonitor;
import static app.charging.BatteryMonitorTest.sendBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmezo.lock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.ui.overlay.PermissionChecker;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        freshMonitor();
        sendBattery(60, 100, 0);
    }

    private List<String> plugIn() {
        sendBattery(60, 100, BatteryManager.BATTERY_PLUGGED_AC);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void powerConnectedOpensChargingScreenOnlyWithItsSwitchOn() {
        PermissionChecker.setEnabled(false);
        assertFalse(plugIn().contains(ChargingScreenNewActivity.class.getName()));

        sendBattery(60, 100, 0);
        PermissionChecker.setEnabled(true);
        assertTrue(plugIn().contains(ChargingScreenNewActivity.class.getName()));
    }

    @Test
    public void chargingScreenFollowsBatteryAndAFlingUpClosesIt() {
        sendBattery(60, 100, BatteryManager.BATTERY_PLUGGED_AC);
        ActivityController<ChargingScreenNewActivity> controller = Robolectric.buildActivity(ChargingScreenNewActivity.class).setup();
        ChargingScreenNewActivity activity = controller.get();
        TextView quantity = activity.findViewById(R.id.charging_screen_quantity);
        assertEquals("60%", quantity.getText().toString());
        sendBattery(61, 100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("61%", quantity.getText().toString());

        // A short, quick upward fling: 60 px in 10 ms.
        View slide = activity.findViewById(R.id.charging_screen_slide_layout);
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 100, 370, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 340, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        slide.computeScroll();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unplugClosesTheChargingScreen() {
        sendBattery(60, 100, BatteryManager.BATTERY_PLUGGED_AC);
        ChargingScreenNewActivity activity = Robolectric.buildActivity(ChargingScreenNewActivity.class).setup().get();
        sendBattery(60, 100, 0);
        assertTrue(activity.isFinishing());
    }
}
