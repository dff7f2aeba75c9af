package app.call.screenflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.bravoria.call.FlashScreenActivity;
import com.bravoria.call.R;
import com.bravoria.call.themes.LEDAnimationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.belronia.BelroNiaPrefs;
import app.call.window.InCallFlashWindow;
import app.screenflash.ScreenFlashManager;
import app.screenflash.ui.ScreenFlashPrefs;
import app.settings.PrefsStore;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class ScreenFlashCallManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FakeContactsProvider.install();
        // The post-call alert also answers these calls; only the flash is watched here.
        BelroNiaPrefs.setBelroNiaEnabled(false);
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Every call ends: the phone is idle again for the next test.
     */
    @After
    public void hangUp() {
        ScreenFlashCallManagerTest.callState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    /**
     * Rings with theme 1 (LED) chosen and opens the flash activity that the ring starts.
     */
    public static ActivityController<FlashScreenActivity> ring(String number) {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlashPrefs.setSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, 1, "1");
        callState(TelephonyManager.EXTRA_STATE_RINGING, number);
        return Robolectric.buildActivity(FlashScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    public static void callState(String state, String number) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingShowsTheChosenThemeWithTheContactAndIdleClosesIt() throws Exception {
        ScreenFlashPrefs.setSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, 1, "1");
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FlashScreenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5550100", started.getStringExtra(FlashScreenActivity.EXTRA_NUMBER));
        ActivityController<FlashScreenActivity> controller =
                Robolectric.buildActivity(FlashScreenActivity.class, started).setup();
        final FlashScreenActivity activity = controller.get();
        final TextView firstLine = activity.findViewById(R.id.first_line);
        final TextView secondLine = activity.findViewById(R.id.second_line);
        Wait.until(() -> secondLine.getText().length() > 0);
        assertEquals("Alice", firstLine.getText().toString());
        // The contact's label for the number: "5550100 Mobile".
        assertEquals("5550100 Mobile", secondLine.getText().toString());
        assertTrue(activity.findViewById(R.id.animation_view) instanceof LEDAnimationView);

        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        Intent close = shadowOf(app).getNextStartedActivity();
        while (!FlashScreenActivity.class.getName().equals(close.getComponent().getClassName())) {
            close = shadowOf(app).getNextStartedActivity();
        }
        assertNull(close.getStringExtra(FlashScreenActivity.EXTRA_NUMBER));
        controller.newIntent(close);
        assertTrue(activity.isFinishing());
        // Closed once: the next call without a flash starts nothing.
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550199");
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        assertFalse(flashStarted());
    }

    @Test
    public void withTheOverlayGrantTheFlashIsAFloatingWindow() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        ScreenFlashPrefs.setSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, 2, "2");
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertNull(shadowOf(app).getNextStartedActivity());
        final InCallFlashWindow window = ScreenFlashManager.getInstance().mFloatingWindow;
        Wait.until(() -> window.getView() != null && window.getView().isAttachedToWindow());
        assertEquals("Alice", ((TextView) window.getView().findViewById(R.id.first_line)).getText().toString());

        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550100");
        assertFalse(window.getView().isAttachedToWindow());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    private boolean flashStarted() {
        boolean started = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started |= FlashScreenActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void noFlashWithoutThemeOrSwitchOrAsDefaultDialer() {
        // Fresh prefs: theme 0 ("none") is chosen.
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        assertFalse(flashStarted());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);

        ScreenFlashPrefs.setSelectorIndex(ScreenFlashPrefs.PREFS_SCREEN_FLASH_SELECTOR_INDEX, 1, "1");
        PrefsStore.getDefault().putBoolean("prefs_screen_flash", false);
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550101");
        assertFalse(flashStarted());
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);

        PrefsStore.getDefault().putBoolean("prefs_screen_flash", true);
        shadowOf((TelecomManager) app.getSystemService(Context.TELECOM_SERVICE)).setDefaultDialerPackage(app.getPackageName());
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550102");
        assertFalse(flashStarted());
    }
}
