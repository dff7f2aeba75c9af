package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calbefen.R;
import com.calbefen.notification.NotificationMessageAlertActivity;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

import app.alert.model.FloatingWindowManager;
import app.alert.model.MessageManager;
import app.support.util.ThreadUtils;
import f.o.b.a.events.EventBus;
import app.settings.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class MessageAssistantTest {
    /** GSM 03.40 SMS-DELIVER from +31641600986: "How are you?". */
    static final String PDU = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        freshMessageStore();
    }

    @After
    public void tearDown() {
        clearMessageStore();
    }

    /** The message store and the ball window live for the process; each test starts afresh. */
    static void freshMessageStore() {
        MessageManager.instance = null;
        FloatingWindowManager.Holder.INSTANCE = new FloatingWindowManager();
        AlertManager.getInstance().lastAlert = null;
    }

    /** Nothing of a test may show a ball or answer an unlock in the next one. */
    static void clearMessageStore() {
        ThreadUtils.removeCallbacks(FloatingWindowManager.getInstance().showBallRunnable);
        FloatingWindowManager.getInstance().hideBall();
        MessageManager.getInstance().clear();
        EventBus.unregister(MessageManager.getInstance());
    }

    static Intent sms() {
        byte[] pdu = new byte[PDU.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(PDU.substring(2 * i, 2 * i + 2), 16);
        }
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu}).putExtra("format", "3gpp");
    }

    void locked(boolean locked) {
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(locked);
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    Intent nextActivity() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            idle(10);
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    static void tap(FloatingWindowManager windows) {
        long now = SystemClock.uptimeMillis();
        windows.ballView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        windows.ballView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    @Test
    public void smsWhileUnlockedShowsTheBallAndATapOpensTheMessageScreen() throws Exception {
        new com.calbefen.sms.SmsMessageReceiver().onReceive(app, sms());
        idle(600);
        FloatingWindowManager windows = FloatingWindowManager.getInstance();
        assertTrue(windows.ballShown);
        assertEquals(1, MessageManager.getInstance().getMessageCount());

        tap(windows);
        assertFalse(windows.ballShown);
        Intent intent = nextActivity();
        assertEquals(NotificationMessageAlertActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NotificationMessageAlertActivity> screen = Robolectric.buildActivity(NotificationMessageAlertActivity.class, intent).setup();
        assertEquals("+31641600986", ((TextView) screen.get().findViewById(R.id.message_title)).getText().toString());
        assertEquals(1, ((RecyclerView) screen.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        screen.destroy();
    }

    @Test
    public void droppingTheBallOnTheDropZoneHidesIt() throws Exception {
        new com.calbefen.sms.SmsMessageReceiver().onReceive(app, sms());
        idle(600);
        FloatingWindowManager windows = FloatingWindowManager.getInstance();
        long now = SystemClock.uptimeMillis();
        windows.ballView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertTrue(windows.bgShown);
        windows.ballView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 2000, 0));
        windows.ballView.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 2000, 0));
        assertFalse(windows.bgShown);
        assertFalse(windows.ballShown);
        assertEquals(1, MessageManager.getInstance().getMessageCount());
    }

    @Test
    public void smsWhileLockedWaitsForTheUnlock() throws Exception {
        locked(true);
        app.sendBroadcast(sms());
        idle(600);
        FloatingWindowManager windows = FloatingWindowManager.getInstance();
        assertFalse(windows.ballShown);
        assertEquals(1, MessageManager.getInstance().getMessageCount());

        locked(false);
        ShadowLog.clear();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(600);
        assertTrue(windows.ballShown);
        boolean trackedOnLockScreen = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            trackedOnLockScreen |= item.msg.startsWith("Message_FloatingBall_Shown") && item.msg.contains("where=onLockScreen");
        }
        assertTrue(trackedOnLockScreen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void whatsAppNotificationReachesTheMessageScreen() throws Exception {
        ((Map<String, Object>) RemoteConfig.getMap("Application", "MessageAssistant")).put("FloatingBall", false);
        Robolectric.setupService(NotificationServiceV18.class)
                .onNotificationPosted(whatsApp("Bob", "see you at 8", System.currentTimeMillis()));

        Intent intent = nextActivity();
        assertNotNull(intent);
        ActivityController<NotificationMessageAlertActivity> screen = Robolectric.buildActivity(NotificationMessageAlertActivity.class, intent).setup();
        assertEquals("Bob", ((TextView) screen.get().findViewById(R.id.message_title)).getText().toString());
        assertTrue(NotificationMessageAlertActivity.isShowing());
        screen.destroy();
    }

    static StatusBarNotification whatsApp(String title, String text, long when) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setWhen(when)
                .setSmallIcon(android.R.drawable.sym_action_chat).build();
        return new StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, when);
    }
}
