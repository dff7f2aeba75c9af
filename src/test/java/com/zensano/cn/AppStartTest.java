package com.zensano.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zensano.cn.activity.JalmeZoActivity;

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
    public void launcherShowsItsTabBar() {
        JalmeZoActivity activity = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        View tabs = activity.findViewById(R.id.main_page_tabs);
        assertTrue(tabs.isShown());
    }
}
