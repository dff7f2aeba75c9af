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
import com.zensano.cn.LocalBackend;
import com.zensano.cn.activity.ShadowGifInfoHandle;
import com.zensano.cn.activity.ThemePreviewActivity;
import com.zensano.cn.activity.ThemePreviewActivityTest;
import com.zensano.cn.notification.NotificationServiceV18;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.call.control.FileUtils;
import app.screenflash.theme.ThemeRepository;
import app.theme.ThemeSettings;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class WechatFlashManagerTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    private static void post(NotificationServiceV18 service, String title, String text) {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = new Notification.Builder(app, "wechat")
                .setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new android.service.notification.StatusBarNotification("com.tencent.mm",
                "com.tencent.mm", 1, null, 0, 0, notification, android.os.Process.myUserHandle(), null, 0L));
    }

    /** The backend's themes are process-wide: none is left for later tests. */
    @After
    public void forgetBackendThemes() {
        ThemeRepository.getInstance().resetHomeFeed();
    }

    @Test
    public void theWeChatThemeChosenInThePreviewShowsOnAWeChatVoiceCallAfterTheScreenWentOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ThemePreviewActivity preview = ThemePreviewActivityTest.previewBackendTheme(backend.server);
        preview.findViewById(R.id.we_chat_theme_setting).performClick();
        File file = new File(FileUtils.getGifDir(), "Mp4_68");
        Wait.until(file::exists);
        assertEquals(app.getString(R.string.we_chat_theme_set_successfully), ShadowToast.getTextOfLatestToast());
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
        assertEquals(file.getAbsolutePath(), manager.videoPlayer.fileDirectory);

        post(service, "[语音通话]", "Alice");
        assertFalse(manager.isCallViewShowing());

        ThemeSettings.setThemeEnabled(false);
        post(service, "语音通话中", "Carol");
        assertFalse(manager.isCallViewShowing());
        ThemeSettings.setThemeEnabled(true);
        post(service, "语音通话中", "Carol");
        assertTrue(manager.isCallViewShowing());
        ThemeSettings.setThemeEnabled(false);
        post(service, "[语音通话]", "Carol");
        assertFalse(manager.isCallViewShowing());
    }
}
