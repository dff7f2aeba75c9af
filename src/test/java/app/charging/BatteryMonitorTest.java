package app.charging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.charging.BatteryMonitor.ChargingState;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {

    /**
     * The test runner keeps static singletons from one test's application to the next, while each
     * test gets a new application: the monitor registers again with the current one.
     */
    public static BatteryMonitor freshMonitor() {
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        monitor.registered = shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).contains(monitor.receiver);
        monitor.register();
        return monitor;
    }

    public static void sendBattery(int level, int scale, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, scale);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BatteryMonitor monitor;

    @Before
    public void setUp() {
        monitor = freshMonitor();
        sendBattery(0, 100, 0);
    }

    @Test
    public void batteryBroadcastReachesListenersAsPercentages() {
        final List<String> got = new ArrayList<>();
        monitor.addListener(new BatteryMonitor.BatteryListener() {
            @Override
            public void onLevelChanged(int oldLevel, int newLevel) {
                got.add("level " + oldLevel + ">" + newLevel);
            }

            @Override
            public void onStateChanged(ChargingState oldState, ChargingState newState) {
                got.add("state " + newState);
            }

            @Override
            public void onRemainingTimeChanged(int remainingMinutes) {
                got.add("minutes " + remainingMinutes);
            }

            @Override
            public void onTemperatureChanged(float oldTemperature, float newTemperature) {
            }
        });

        // A raw 45 of 50 on an AC charger is 90%: continuous stage, (10 * 100 + 600) * 0.8 s.
        sendBattery(45, 50, BatteryManager.BATTERY_PLUGGED_AC);

        assertEquals(List.of("level 0>90", "state STATE_CHARGING_CONTINUOUS", "minutes 21"), got);
        assertEquals(90, monitor.getLevel());
        assertEquals(true, monitor.isPlugged());
    }

    @Test
    public void trickleStageComesBackWithEachChargeToFull() {
        sendBattery(100, 100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(ChargingState.STATE_CHARGING_TRICKLE, monitor.getChargingState());
        monitor.timeRecord.addChargingTime(11 * 60 * 1000L);
        assertEquals(ChargingState.STATE_CHARGING_FULL, monitor.getChargingState());

        sendBattery(100, 100, 0);
        sendBattery(100, 100, BatteryManager.BATTERY_PLUGGED_USB);

        assertEquals(ChargingState.STATE_CHARGING_TRICKLE, monitor.getChargingState());
        assertEquals(10, monitor.getRemainingMinutes());
    }

    /** The monitor's package is instrumented so that its clock is Robolectric's. */
    @Test
    @Config(instrumentedPackages = "app.charging")
    public void timeOffTheChargerDoesNotCountAsTimeAtFull() {
        sendBattery(100, 100, BatteryManager.BATTERY_PLUGGED_AC);
        sendBattery(100, 100, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));

        sendBattery(100, 100, BatteryManager.BATTERY_PLUGGED_AC);

        assertEquals(ChargingState.STATE_CHARGING_TRICKLE, monitor.getChargingState());
        assertEquals(10, monitor.getRemainingMinutes());
    }
}
