package com.zensano.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
