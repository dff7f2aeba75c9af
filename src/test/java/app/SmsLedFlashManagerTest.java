package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmsLedFlashManagerTest {

    private static boolean torchOnWithin(CameraManager cameras, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (shadowOf(cameras).getTorchMode("0")) {
                    return true;
                }
            } catch (NullPointerException neverSwitched) {
                // no torch mode set yet
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void smsBlinksTheTorchOnlyWithTheLedSwitchOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");

        app.sendBroadcast(sms);
        assertFalse(torchOnWithin(cameras, 600));

        app.getSharedPreferences("desktop.prefs", 0).edit().putBoolean("led_flash_sms_enable", true).commit();
        app.sendBroadcast(sms);
        assertTrue(torchOnWithin(cameras, 1500));
        MonitorController.getInstance().stopMonitoring();
    }
}
