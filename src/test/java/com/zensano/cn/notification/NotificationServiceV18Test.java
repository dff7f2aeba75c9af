package com.zensano.cn.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.call.control.CallController;
import app.screenflash.CallNotificationHandler;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceV18Test {

    private Application app;
    private NotificationServiceV18 service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationServiceV18.class).flattenToString());
        service = Robolectric.setupService(NotificationServiceV18.class);
    }

    static StatusBarNotification posted(String pkg, Notification notification) {
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L);
    }

    private PendingIntent broadcast(String action) {
        return PendingIntent.getBroadcast(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void answerActionOfACallNotificationIsKeptAndFiredOnAccept() {
        Notification call = new Notification.Builder(app, "calls")
                .addAction(new Notification.Action.Builder(null, "Decline", broadcast("test.DECLINE")).build())
                .addAction(new Notification.Action.Builder(null, "Answer", broadcast("test.ANSWER")).build())
                .build();
        service.onNotificationPosted(posted("com.android.dialer", call));
        assertNotNull(CallNotificationHandler.getInstance().acceptIntent);

        CallController.lastAnswerTime = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CallController.answerCall(app);
        assertEquals(CallController.AnswerMethod.NA_BUTTON, CallController.getAnswerMethod());
        Intent fired = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("test.ANSWER", fired.getAction());
        // Fired once: a later call's Accept does not fire this call's answer.
        assertNull(CallNotificationHandler.getInstance().acceptIntent);
    }

    @Test
    public void notificationWithoutAnswerActionKeepsNothing() {
        Notification other = new Notification.Builder(app, "calls")
                .addAction(new Notification.Action.Builder(null, "Reply", broadcast("test.REPLY")).build())
                .build();
        service.onNotificationPosted(posted("com.example.chat", other));
        assertNull(CallNotificationHandler.getInstance().acceptIntent);
        assertTrue(CallNotificationHandler.getInstance().answerStrings.contains("Answer"));
    }
}
