package com.zensano.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.view.MainTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppInfo;
import app.settings.RemoteConfig;
import lib.colorphone.app.AppEngine;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsTheEngine() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JalmeZoApplication);
        assertTrue(AppEngine.isReady());
        assertEquals(30, RemoteConfig.getInt("AppUsageMonitor", "MonitorFrequencyInMin"));
        assertTrue(AppInfo.getFirstInstallTime() > 0);
    }

    @Test
    public void launcherTabsSwitchItsPages() {
        JalmeZoActivity activity = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        MainTabLayout tabs = activity.findViewById(R.id.main_page_tabs);
        ViewGroup pages = activity.findViewById(R.id.tab_frame_container);
        assertTrue(tabs.isShown());
        assertEquals(pages.getChildCount(), tabs.getTabCount());
        assertTrue(pages.getChildAt(0).isShown());

        tabs.getTabAt(1).performClick();
        assertTrue(pages.getChildAt(1).isShown());
        assertFalse(pages.getChildAt(0).isShown());
    }
}
