package f.a.a.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bravoria.call.R;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.Theme;
import app.screenflash.theme.ThemeRepository;
import app.theme.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class WechatFlashManagerTest {

    private static void post(NotificationServiceV18 service, String title, String text) {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(app, "wechat")
                .setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new android.service.notification.StatusBarNotification("com.tencent.mm",
                "com.tencent.mm", 1, null, 0, 0, notification, android.os.Process.myUserHandle(), null, 0L));
    }

    @Test
    public void weChatVoiceCallShowsTheOverlayOnlyAfterTheScreenWentOff() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Theme theme = ThemeRepository.getAllCachedThemes().get(2);
        ThemeSettings.applyTheme(theme, false);
        NotificationServiceV18 service = Robolectric.setupService(NotificationServiceV18.class);
        WechatFlashManager manager = WechatFlashManager.getInstance();
        manager.shouldShowFloat = false;

        post(service, "语音通话中", "Alice");
        assertFalse(manager.isCallViewShowing());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        post(service, "语音通话中", "Alice");
        assertTrue(manager.isCallViewShowing());
        assertEquals("Alice", ((TextView) manager.callView.findViewById(R.id.incall_name)).getText().toString());
        assertTrue(manager.videoPlayer.fileDirectory.endsWith("WASH_GIF/" + theme.getDisplayName()));

        post(service, "[语音通话]", "Alice");
        assertFalse(manager.isCallViewShowing());
    }
}
