package com.zensano.cn;

import org.robolectric.shadows.ShadowTelephony;

import java.util.Map;

import app.config.AppConfig;
import app.settings.RemoteConfig;

/**
 * The manifest's application for tests and the start command (robolectric.properties): the servers
 * that a start reaches by itself (the region lookup of a session start, the launcher's ringtone
 * page) point at a closed port of this machine; a test that needs one sets its own local server.
 * The backend, whose URL is read once per process, is at one local port for every test. Every test
 * has one default SMS app, which AppConfig reads once per process: at the first start, not in a
 * background task that an earlier test left running.
 */
public class OfflineJalmeZoApplication extends JalmeZoApplication {
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        super.onCreate();
        String smsApp = AppConfig.DEFAULT_SMS_PACKAGE;
        Map<String, Object> application = (Map<String, Object>) RemoteConfig.getMap("Application");
        application.put("LocaleUrl", "http://127.0.0.1:1/");
        application.put("RingtoneBaseUrl", "http://127.0.0.1:1/");
        application.put("HttpBaseUrl", "http://127.0.0.1:38765/");
    }
}
