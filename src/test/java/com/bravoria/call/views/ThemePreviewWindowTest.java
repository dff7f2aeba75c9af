package com.bravoria.call.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bravoria.call.R;
import com.bravoria.call.themes.GifAnimationView;
import com.bravoria.call.themes.LEDAnimationView;
import com.bravoria.call.themes.NoneAnimationView;
import com.bravoria.call.themes.StaticImageView;
import com.bravoria.call.themes.TechnologicalAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.Theme;
import app.support.util.PrefsHelper;
import app.theme.model.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class ThemePreviewWindowTest {

    private static ThemePreviewWindow window(Activity activity) {
        ThemePreviewWindow window = new ThemePreviewWindow(activity, null);
        activity.setContentView(window, new ViewGroup.LayoutParams(-1, -1));
        return window;
    }

    private static Class<?> rendererFor(Activity activity, ThemeItem item) {
        ThemePreviewWindow window = window(activity);
        window.showPreview(item);
        shadowOf(Looper.getMainLooper()).idle();
        return window.findViewById(R.id.animation_view).getClass();
    }

    @Test
    public void eachThemeGetsItsRenderer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(NoneAnimationView.class, rendererFor(activity, ThemeItem.ALL_ITEMS.get(0)));
        assertEquals(LEDAnimationView.class, rendererFor(activity, ThemeItem.ALL_ITEMS.get(1)));
        assertEquals(TechnologicalAnimationView.class, rendererFor(activity, ThemeItem.ALL_ITEMS.get(2)));
        // GIF decoding is native (not on the host): only the GIF layout is built here.
        ThemePreviewWindow gif = window(activity);
        gif.applyThemeChange(ThemeItem.ALL_ITEMS.get(3));
        assertEquals(GifAnimationView.class, gif.findViewById(R.id.animation_view).getClass());
        Theme video = new Theme();
        video.setIndex(105);
        video.setType(ThemeItem.TYPE_MP4);
        assertEquals(VideoPlayerView.class, rendererFor(activity, video));

        // The static theme shows the user's picture.
        File picture = new File(activity.getFilesDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsHelper.getInstance("screen_flash_settings").putString2("screen_flash_theme_image_path", picture.getPath());
        ThemePreviewWindow window = window(activity);
        window.showPreview(ThemeItem.DEFAULT_ITEM);
        assertTrue(window.findViewById(R.id.animation_view) instanceof StaticImageView);
        assertTrue(window.findViewById(R.id.first_image).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void technologicalCornersFollowTheWindowScale() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemePreviewWindow window = window(activity);
        window.showPreview(ThemeItem.ALL_ITEMS.get(2));
        View corner = window.findViewById(R.id.call_alert_corner_0);
        // Full width: scale 1, the corner takes its picture's own size.
        ThemePreviewWindow.applyWidth(window, 100000);
        assertEquals(corner.getBackground().getIntrinsicWidth(), corner.getLayoutParams().width);
    }
}
