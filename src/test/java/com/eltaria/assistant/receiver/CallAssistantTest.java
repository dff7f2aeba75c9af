package com.eltaria.assistant.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.eltaria.assistant.R;
import com.eltaria.assistant.ui.AlertIdleCallNewActivity;
import com.eltaria.assistant.ui.MarkAsSpamActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.belronia.BelroNiaPrefs;
import app.belronia.CallIdleController;
import app.call.screenflash.FakeContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class CallAssistantTest {

    /** A null number sends the copy without the number, as Android 9 and later do beside each change. */
    static void callState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
        RuntimeEnvironment.getApplication().sendBroadcast(number == null ? intent
                : intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextAlert(Application app) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Other features' screens (the call flash, permission requests) are passed over.
            if (intent != null && ("nothing".equals(intent.getAction()) || intent.getComponent() != null
                    && AlertIdleCallNewActivity.class.getName().equals(intent.getComponent().getClassName()))) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    static String mainText(Intent intent) {
        AlertIdleCallNewActivity activity = Robolectric.buildActivity(AlertIdleCallNewActivity.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.alert_main_text)).getText().toString();
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The call state lives for the process; each test starts between calls.
        IncomingCallReceiver.CallStateTracker.getInstance().resetFlags();
        IncomingCallReceiver.CallStateTracker.getInstance().lastState = -1;
    }

    @Test
    public void missedCallOpensTheAlertWithTheContactsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeContactsProvider.install();

        callState(TelephonyManager.EXTRA_STATE_IDLE, "");
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        callState(TelephonyManager.EXTRA_STATE_IDLE, "5550100");

        Intent intent = nextAlert(app);
        assertNotNull(intent);
        assertEquals(AlertIdleCallNewActivity.class.getName(), intent.getComponent().getClassName());
        AlertIdleCallNewActivity.CallData data = (AlertIdleCallNewActivity.CallData) intent.getSerializableExtra("KEY_CALL_DATA");
        assertEquals(2, data.alertType);

        // Still locked 5 s later: shown again once the user unlocks.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertIdleCallNewActivity.class.getName(), again.getComponent().getClassName());

        assertEquals("Alice", mainText(intent));
    }

    @Test
    public void pairedBroadcastsOfAMissedCallGiveOneMissedCallAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
        callState(TelephonyManager.EXTRA_STATE_RINGING, "5550100");
        callState(TelephonyManager.EXTRA_STATE_RINGING, null);
        callState(TelephonyManager.EXTRA_STATE_IDLE, null);
        callState(TelephonyManager.EXTRA_STATE_IDLE, "5550100");

        Intent intent = nextAlert(app);
        assertEquals(2, ((AlertIdleCallNewActivity.CallData) intent.getSerializableExtra("KEY_CALL_DATA")).alertType);
        app.startActivity(new Intent("nothing").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("nothing", nextAlert(app).getAction());
    }

    @Test
    public void outgoingCallKeepsItsNumberForTheAlert() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("android.intent.action.NEW_OUTGOING_CALL")
                .putExtra("android.intent.extra.PHONE_NUMBER", "777"));
        shadowOf(Looper.getMainLooper()).idle();
        callState(TelephonyManager.EXTRA_STATE_OFFHOOK, "");
        callState(TelephonyManager.EXTRA_STATE_IDLE, "");

        Intent intent = nextAlert(app);
        assertNotNull(intent);
        AlertIdleCallNewActivity.CallData data = (AlertIdleCallNewActivity.CallData) intent.getSerializableExtra("KEY_CALL_DATA");
        assertEquals(1, data.alertType);
        assertEquals("777", data.phoneNumber);
        assertNull(data.label);
    }

    @Test
    public void alertActionsCallBackOrMarkAnUnknownNumberAsSpam() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, AlertIdleCallNewActivity.class)
                .putExtra("KEY_CALL_DATA", new AlertIdleCallNewActivity.CallData(2, "888", 0));
        AlertIdleCallNewActivity alert = Robolectric.buildActivity(AlertIdleCallNewActivity.class, start).setup().get();
        alert.findViewById(R.id.mark_as_spam).performClick();
        assertEquals(MarkAsSpamActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("888", CallIdleController.getInstance().getPhoneNumber());
        assertTrue(alert.isFinishing());

        alert = Robolectric.buildActivity(AlertIdleCallNewActivity.class, start).setup().get();
        alert.findViewById(R.id.alert_callback_btn).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:888", dial.getDataString());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void firstIdleAndSwitchedOffAssistantShowNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        callState(TelephonyManager.EXTRA_STATE_IDLE, "555");
        app.startActivity(new Intent("nothing").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("nothing", nextAlert(app).getAction());

        BelroNiaPrefs.setBelroNiaEnabled(false);
        callState(TelephonyManager.EXTRA_STATE_RINGING, "555");
        callState(TelephonyManager.EXTRA_STATE_IDLE, "555");
        app.startActivity(new Intent("nothing").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("nothing", nextAlert(app).getAction());
    }
}
