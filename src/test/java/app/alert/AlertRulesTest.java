package app.alert;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alert.model.AlertMessage;
import app.alert.model.MessageManager;
import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AlertRulesTest {

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        MessageAssistantTest.freshMessageStore();
    }

    @After
    public void tearDown() {
        MessageAssistantTest.clearMessageStore();
    }

    static StatusBarNotification posted(String pkg, String tag, String title, String text, long when, String category, int flags) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setContentTitle(title).setContentText(text).setWhen(when).setCategory(category)
                .setSmallIcon(android.R.drawable.sym_action_chat).build();
        n.flags |= flags;
        return new StatusBarNotification(pkg, pkg, 1, tag, Process.myUid(), 0, n, Process.myUserHandle(), null, when);
    }

    static AlertMessage message(String pkg, String title, String text) {
        Notification n = new Notification();
        n.when = System.currentTimeMillis();
        AlertMessage message = new AlertMessage(pkg, n);
        message.title = title;
        message.text = text;
        return message;
    }

    @Test
    public void onlyFreshClearableMessagesFromWatchedAppsPass() {
        AlertManager alerts = AlertManager.getInstance();
        long now = System.currentTimeMillis();
        alerts.processNotification(posted("com.example.chat", null, "Bob", "hi", now, null, 0), null);
        alerts.processNotification(posted("com.whatsapp", null, "Bob", "hi", now - 60000, null, 0), null);
        alerts.processNotification(posted("com.whatsapp", null, "Bob", "ringing", now, Notification.CATEGORY_CALL, 0), null);
        alerts.processNotification(posted("com.whatsapp", null, "Bob", "backup", now, null, Notification.FLAG_ONGOING_EVENT), null);
        alerts.processNotification(posted("com.whatsapp", null, "Bob", "", now, null, 0), null);
        assertEquals(0, MessageManager.getInstance().getMessageCount());

        alerts.processNotification(posted("com.whatsapp", null, "Bob (2 messages): \u200b", "hi", now, null, 0), null);
        alerts.processNotification(posted("com.whatsapp", null, "Bob", "hi", now, null, 0), null);
        assertEquals(1, MessageManager.getInstance().getMessageCount());
        assertEquals("Bob", MessageManager.getInstance().getGroups().get(0).key);
    }

    @Test
    public void whileLockedTaggedPostsAreOnlyStored() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(android.app.KeyguardManager.class)).setKeyguardLocked(true);
        long now = System.currentTimeMillis();
        AlertManager.getInstance().processNotification(posted("com.whatsapp", "tag", "Bob", "hi", now, null, 0), null);
        assertEquals(1, MessageManager.getInstance().getNotifications().size());
        assertEquals(0, MessageManager.getInstance().getMessageCount());

        AlertManager.getInstance().processNotification(posted("com.whatsapp", null, "Ann", "yo", now, null, 0), null);
        assertEquals(1, MessageManager.getInstance().getMessageCount());
        assertEquals(true, MessageManager.getInstance().receiverRegistered);
    }

    @Test
    public void messagesGroupBySenderAndAppAndLeaveWithTheirApp() {
        MessageManager messages = MessageManager.getInstance();
        messages.postNotification(message("com.whatsapp", "Bob", "one"));
        messages.postNotification(message("com.whatsapp", "Bob", "two"));
        messages.postNotification(message("com.google.android.gm", "Bob", "mail"));
        messages.postNotification(message(AppConfig.DEFAULT_SMS_PACKAGE, "Eve", "sms one"));
        messages.postNotification(message(AppConfig.DEFAULT_SMS_PACKAGE, "Eve", "sms two"));
        assertEquals(3, messages.getGroups().size());
        assertEquals(5, messages.getMessageCount());

        messages.removeBySource(AppConfig.DEFAULT_SMS_PACKAGE);
        messages.removeBySource("com.whatsapp");
        assertEquals(1, messages.getGroups().size());
        assertEquals("mail", messages.getGroups().get(0).messages.get(0).text);
    }

    @Test
    public void aGroupFromAMonthAgoSortsBehindTodaysGroup() {
        MessageManager messages = MessageManager.getInstance();
        messages.postNotification(message("com.whatsapp", "Ann", "today"));
        messages.postNotification(message("com.whatsapp", "Bob", "last month"));
        long now = System.currentTimeMillis();
        messages.groups.get(0).lastTime = now - 30L * 24 * 60 * 60 * 1000;
        messages.groups.get(1).lastTime = now;
        assertEquals("Bob", messages.groups.get(0).key);

        assertEquals("Ann", messages.getGroups().get(0).key);
        assertEquals("Bob", messages.getGroups().get(1).key);
    }
}
