package com.zensano.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.bravoria.call.FlashScreenActivity;
import com.bravoria.call.activity.InLorbeRexGuideActivity;
import com.bravoria.call.views.ThemePreviewWindow;
import com.bravoria.call.views.VideoPlayerView;
import com.zensano.cn.LocalBackend;
import com.zensano.cn.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.call.control.FileUtils;
import app.call.screenflash.ScreenFlashCallManagerTest;
import app.screenflash.theme.LoadCallback;
import app.screenflash.theme.ThemeRepository;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ThemePreviewActivityTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    /**
     * Opens the preview at the backend's video show "Wave" (id 70, after the five local themes):
     * the local backend answers the home feed, then serves the show's file.
     */
    public static ThemePreviewActivity previewBackendTheme(MockWebServer server) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"show_list\":[{\"id\":70,\"name\":\"Wave\",\"video_url\":\""
                + server.url("/w.mp4") + "\",\"image_url\":\"http://127.0.0.1:1/w.png\"}],\"page_index\":1}"));
        server.enqueue(new MockResponse().setBody("wave video"));
        final boolean[] loaded = {false};
        ThemeRepository.getInstance().loadHomeFeed(true, new LoadCallback() {
            @Override
            public void onResult(boolean success) {
                loaded[0] = success;
            }

            @Override
            public void onError(String message) {
            }
        });
        Wait.until(() -> loaded[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class).putExtra("position", 5);
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        assertEquals("Wave", activity.getCurrentTheme().getName());
        return activity;
    }

    /** The backend's themes and the call are process-wide: none is left for later tests. */
    @After
    public void cleanUp() {
        ThemeRepository.getInstance().resetHomeFeed();
        ScreenFlashCallManagerTest.callState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    @Test
    public void aBackendVideoThemeAppliedIsFetchedAndPlaysOnTheFlashOfEveryCaller() throws Exception {
        ThemePreviewActivity activity = previewBackendTheme(backend.server);
        activity.findViewById(R.id.theme_apply).performClick();
        File file = new File(FileUtils.getGifDir(), "Mp4_68");
        Wait.until(file::exists);
        backend.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/w.mp4", backend.server.takeRequest(5, TimeUnit.SECONDS).getPath());
        assertEquals("wave video", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        ScreenFlashCallManagerTest.callState(TelephonyManager.EXTRA_STATE_RINGING, "6505550123");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!FlashScreenActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        FlashScreenActivity flash = Robolectric.buildActivity(FlashScreenActivity.class, started).setup().get();
        assertEquals("Wave", ((ThemePreviewWindow) flash.findViewById(R.id.preview_view)).themeInfo.getName());
        assertEquals(file.getAbsolutePath(), ((VideoPlayerView) flash.findViewById(R.id.animation_view)).fileDirectory);

        activity.findViewById(R.id.theme_set_contacts).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (!InLorbeRexGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(70, next.getIntExtra(InLorbeRexGuideActivity.EXTRA_THEME_ID, -1));
    }

    @Test
    public void theWeChatActionShowsOnlyOnVideoThemes() throws Exception {
        ThemePreviewActivity activity = previewBackendTheme(backend.server);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.we_chat_theme_setting).getVisibility());
        activity.viewPager.setCurrentItem(ThemePreviewActivity.pageOf(1));
        assertEquals(View.GONE, activity.findViewById(R.id.we_chat_theme_setting).getVisibility());
    }

    @Test
    public void thePopularPreviewOpensAtItsPosition() {
        PopularThemePreviewActivity.startAtPosition(RuntimeEnvironment.getApplication(), 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!PopularThemePreviewActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        PopularThemePreviewActivity activity = Robolectric.buildActivity(PopularThemePreviewActivity.class, intent).setup().get();
        assertEquals(ThemePreviewActivity.pageOf(1), activity.viewPager.getCurrentItem());
    }
}
