package app.call.control;

import static app.call.screenflash.ScreenFlashCallManagerTest.ring;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bravoria.call.FlashScreenActivity;
import com.bravoria.call.R;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.call.screenflash.FakeContactsProvider;
import app.call.screenflash.ScreenFlashCallManagerTest;
import app.screenflash.CallNotificationHandler;
import app.settings.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class CallControllerTest {

    @Before
    public void setUp() {
        FakeContactsProvider.install();
        // Taps within a second of the last answer are ignored; the clock starts again each test.
        CallController.lastAnswerTime = 0;
        // No call notification of an earlier test offers its answer button here.
        CallNotificationHandler.getInstance().acceptIntent = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Every call ends: the phone is idle again for the next test.
     */
    @After
    public void hangUp() {
        ScreenFlashCallManagerTest.callState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    @Test
    public void acceptAnswersThroughTelecomAndDeclineEndsTheCall() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        FlashScreenActivity activity = ring("5550100").get();
        activity.findViewById(R.id.call_accept).performClick();
        assertEquals(CallController.AnswerMethod.O_NATIVE, CallController.getAnswerMethod());
        assertTrue(activity.isFinishing());

        FlashScreenActivity second = ring("5550111").get();
        second.findViewById(R.id.call_reject).performClick();
        assertEquals(CallController.AnswerMethod.SystemReflection, CallController.getEndCallMethod());
        assertTrue(PrefsStore.getDefault().getBoolean("acb.phone.reject.call.by.user", false));
        assertTrue(PrefsStore.getDefault().getBoolean("flash.screen.reject.call.by.user", false));
        // The hang-up state stays 600 ms before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(second.isFinishing());
    }

    @Test
    public void withoutTheAnswerPermissionTheListenerMediaSessionAnswers() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(RuntimeEnvironment.getApplication(), NotificationServiceV18.class).flattenToString());
        CallController.answerCall(RuntimeEnvironment.getApplication());
        assertEquals(CallController.AnswerMethod.NA_SESSION, CallController.getAnswerMethod());
    }
}
