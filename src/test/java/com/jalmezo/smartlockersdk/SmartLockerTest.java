package com.jalmezo.smartlockersdk;

import static app.charging.BatteryMonitorTest.freshMonitor;
import static app.charging.BatteryMonitorTest.sendBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalmezo.lock.R;
import com.jalmezo.smartlockersdk.dashboard.MenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.charging.BatteryMonitor;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;

@RunWith(RobolectricTestRunner.class)
public class SmartLockerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        freshMonitor();
        sendBattery(70, 100, 0);
    }

    private boolean screenOffOpensLocker() {
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && SmartFeedSdkActivity.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void screenOffOpensLockerWithItsSwitchOnAndSlideUpDismissesIt() {
        ProcessMonitor.setEnabled(false);
        assertFalse(screenOffOpensLocker());
        ProcessMonitor.setEnabled(true);
        assertTrue(screenOffOpensLocker());

        SmartFeedSdkActivity activity = Robolectric.buildActivity(SmartFeedSdkActivity.class).setup().get();
        assertEquals("70% ", ((TextView) activity.findViewById(R.id.tv_battery)).getText().toString());
        View bottom = activity.findViewById(R.id.bottom_layer);
        int[] at = new int[2];
        bottom.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        float y = at[1] + 10;
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 10, y - i * 40, 0));
        }
        bottom.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, y - 400, 0));
        // Runs the slide-away animation and no further: the finish event also wakes other
        // features (the message assistant's floating ball), whose windows outlive a test.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuTurnOffTurnsTheLockerOff() {
        SmartFeedSdkActivity activity = Robolectric.buildActivity(SmartFeedSdkActivity.class).setup().get();
        MenuView menu = activity.findViewById(R.id.menu_view);
        menu.performClick();
        menu.popupWindow.getContentView().findViewById(R.id.txt_close_charging_boost).performClick();
        ShadowLog.clear();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(screenOffOpensLocker());
        assertTrue(PermissionChecker.hasPermission());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            logged |= item.msg.startsWith("LockScreen_Disabled");
        }
        assertTrue(logged);
    }

    @Test
    public void closedLockerLeavesNoBatteryListenerBehind() {
        int before = BatteryMonitor.getInstance().listeners.size();
        Robolectric.buildActivity(SmartFeedSdkActivity.class).setup().destroy();
        assertEquals(before, BatteryMonitor.getInstance().listeners.size());
    }

    @Test
    public void feedShowsAPageAndLoadsTheNextNearTheEnd() {
        SmartFeedSdkActivity activity = Robolectric.buildActivity(SmartFeedSdkActivity.class).setup().get();
        RecyclerView feeds = activity.findViewById(R.id.feeds_list);
        shadowOf(Looper.getMainLooper()).idle();
        feeds.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        feeds.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        feeds.layout(0, 0, 480, 800);
        assertTrue(feeds.getAdapter().getItemCount() >= 2);
        assertEquals(feeds.getAdapter().getItemCount(), feeds.getChildCount());
    }
}
