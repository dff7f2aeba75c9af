package com.zensano.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravoria.call.activity.InLorbeRexGuideActivity;
import com.zensano.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.screenflash.theme.AppliedThemeStore;
import app.screenflash.ui.InCallHost;
import app.screenflash.ui.ScreenFlashController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif")
public class ThemePreviewActivityTest {

    @Test
    public void applyingTheShownThemeMakesItTheFlashOfEveryCaller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemePreviewActivity.class).putExtra("position", 2);
        ThemePreviewActivity activity = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        assertEquals("Stars", activity.getCurrentTheme().getName());

        activity.findViewById(R.id.theme_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InCallHost host = ScreenFlashController.getInstance().getHost();
        int index = host.getFlashStorage().findIndex("6505550123");
        assertEquals(3, index);
        assertEquals("Stars", host.getType(index).getName());
        assertNotNull(AppliedThemeStore.getInstance().findThemeById(3));

        activity.findViewById(R.id.theme_set_contacts).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (!InLorbeRexGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(3, next.getIntExtra(InLorbeRexGuideActivity.EXTRA_THEME_ID, -1));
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
