package app.beltera;

import static app.charging.BatteryMonitorTest.freshMonitor;
import static app.charging.BatteryMonitorTest.sendBattery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmezo.lock.lockscreen.DismissKeyguradActivity;
import com.tormerio.beltera.BelteRa;
import com.tormerio.beltera.BelteRaActivity;
import com.tormerio.beltera.BelteRaGuideActivity;
import com.tormerio.beltera.BelteRaUnplugActivity;
import com.tormerio.beltera.R;
import com.tormerio.beltera.notification.BelteRaNotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.beltera.notification.ChargingNotifier;
import app.report.ui.UiUtils;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;

@RunWith(RobolectricTestRunner.class)
public class ChargingReportTest {
    private Application app;
    private BelteRaManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Singletons outlive each test's application: the notifier and the shared toast keep
        // their context.
        ChargingNotifier.instance = null;
        UiUtils.toast = null;
        // The charging screen would open on each plug-in too, and the locker at each screen-off.
        PermissionChecker.setEnabled(false);
        ProcessMonitor.setEnabled(false);
        freshMonitor();
        manager = BelteRaManager.getInstance();
        setScreen(true, false);
        sendBattery(40, 100, 0);
        power(Intent.ACTION_POWER_DISCONNECTED);
        unpluggedLongAgo();
        shadowOf(app).clearNextStartedActivities();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    private void unpluggedLongAgo() {
        try {
            manager.unplugReceiver.getClass().getField("disconnectTime").setLong(manager.unplugReceiver, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void power(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setScreen(boolean on, boolean locked) {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(on);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(locked);
    }

    /** Plugs in at 40%, charges for ten minutes to 80% and unplugs. */
    private void chargeFrom40To80() {
        sendBattery(40, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        manager.chargeRecord.startTime -= 10 * 60 * 1000L;
        sendBattery(80, 100, 0);
        power(Intent.ACTION_POWER_DISCONNECTED);
    }

    @Test
    public void unplugAfterLongChargeOpensReportWithSessionLevels() {
        setScreen(false, false);
        chargeFrom40To80();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BelteRaUnplugActivity.class.getName(), started.getComponent().getClassName());
        BelteRa report = started.getParcelableExtra("EXTRA_KEY_CHARGING_REPORT");
        assertEquals(40, report.getChargingPercentage());

        BelteRaUnplugActivity activity = Robolectric.buildActivity(BelteRaUnplugActivity.class, started).setup().get();
        assertEquals("40%", ((TextView) activity.findViewById(R.id.charging_report_battery_charged_content)).getText().toString());
        assertEquals("80", ((TextView) activity.findViewById(R.id.charging_report_unplug_battery)).getText().toString());
    }

    @Test
    public void unplugEndsTheSessionWhateverTheReportDecides() {
        setScreen(true, false);
        chargeFrom40To80();
        assertEquals(0, manager.chargeStatus);
        assertEquals(0, manager.chargeRecord.startTime);

        sendBattery(60, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        sendBattery(70, 100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(10, manager.createBelteRa().getChargingPercentage());
    }

    @Test
    public void lockedUnplugPostsReportNotificationThatOpensAfterUnlock() {
        setScreen(true, true);
        chargeFrom40To80();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(2031));
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(app, BelteRaNotificationReceiver.class).setAction("action_charging_report_push"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DismissKeyguradActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        setScreen(true, false);
        power(Intent.ACTION_USER_PRESENT);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BelteRaUnplugActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(40, ((BelteRa) started.getParcelableExtra("EXTRA_KEY_CHARGING_REPORT")).getChargingPercentage());
        assertNull(shadowOf(nm).getNotification(2031));
    }

    @Test
    public void chargingNotificationTapOpensTheReport() {
        setScreen(true, false);
        sendBattery(55, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(shadowOf(nm).getNotification(2030).getChannelId()));

        app.sendBroadcast(new Intent(app, BelteRaNotificationReceiver.class).setAction("action_charging_state_bar"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BelteRaActivity.class.getName(), started.getComponent().getClassName());
        BelteRaActivity activity = Robolectric.buildActivity(BelteRaActivity.class, started).setup().get();
        assertEquals("55", ((TextView) activity.findViewById(R.id.tv_remain_battery)).getText().toString());

        sendBattery(56, 100, 0);
        power(Intent.ACTION_POWER_DISCONNECTED);
        assertNull(shadowOf(nm).getNotification(2030));
    }

    @Test
    public void quickReplugOpensGuideWhoseButtonOpensTheReport() {
        power(Intent.ACTION_POWER_DISCONNECTED);
        sendBattery(50, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(BelteRaGuideActivity.class.getName(), guide.getComponent().getClassName());

        BelteRaGuideActivity activity = Robolectric.buildActivity(BelteRaGuideActivity.class, guide).setup().get();
        activity.findViewById(R.id.alert_content_button).performClick();
        assertEquals(BelteRaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plugInBehindTheKeyguardKeepsTheGuideForTheUnlockOncePerCharge() {
        setScreen(false, true);
        sendBattery(50, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        assertNull(shadowOf(app).getNextStartedActivity());

        setScreen(true, false);
        power(Intent.ACTION_USER_PRESENT);
        assertEquals(BelteRaGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        setScreen(false, true);
        power(Intent.ACTION_SCREEN_OFF);
        setScreen(true, false);
        power(Intent.ACTION_USER_PRESENT);
        assertNull(shadowOf(app).getNextStartedActivity());

        // The next charge shows it again.
        sendBattery(60, 100, 0);
        power(Intent.ACTION_POWER_DISCONNECTED);
        unpluggedLongAgo();
        setScreen(false, true);
        sendBattery(60, 100, BatteryManager.BATTERY_PLUGGED_AC);
        power(Intent.ACTION_POWER_CONNECTED);
        setScreen(true, false);
        power(Intent.ACTION_USER_PRESENT);
        assertEquals(BelteRaGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnOffInTheReportSettingsStopsTheReports() {
        Intent intent = new Intent(app, BelteRaActivity.class).putExtra("EXTRA_KEY_CHARGING_REPORT", manager.createBelteRa());
        BelteRaActivity activity = Robolectric.buildActivity(BelteRaActivity.class, intent).setup().get();
        activity.findViewById(R.id.charging_report_config_icon).performClick();
        activity.findViewById(R.id.tv_turn_off).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(manager.getTurnOffAlertText(), ShadowToast.getTextOfLatestToast());

        setScreen(true, true);
        chargeFrom40To80();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void reopeningTheSettingsWhileTheyCloseKeepsTheScreenAndTheSettings() {
        Intent intent = new Intent(app, BelteRaActivity.class).putExtra("EXTRA_KEY_CHARGING_REPORT", manager.createBelteRa());
        BelteRaActivity activity = Robolectric.buildActivity(BelteRaActivity.class, intent).setup().get();
        activity.findViewById(R.id.charging_report_config_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A tap outside the settings starts their closing animation; the icon is tapped again
        // before it ends.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        activity.findViewById(R.id.charging_report_config_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View configIcon = activity.findViewById(R.id.charging_report_config_icon);
        assertTrue(configIcon != null && configIcon.isAttachedToWindow());
        View turnOff = activity.findViewById(R.id.tv_turn_off);
        assertTrue(turnOff != null && turnOff.isShown());
    }
}
