package lib.colorphone.app;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import app.AnalyticsProvider;
import app.AppBootstrap;
import app.SmsLedFlashManager;
import app.Theme;
import app.receiver.ScreenStateReceiver;
import app.screenflash.theme.ThemeRepository;
import app.settings.AppInfo;
import app.settings.PrefsStore;
import app.settings.RemoteConfig;
import f.a.a.incall.WechatFlashManager;
import f.o.app.analytics.AnalyticsHelper;
import app.permissions.AppPermissionBridge;
import app.permissions.PermissionManager;

/**
 * Sets every feature of the app going, in order, from the application's onCreate.
 */
public class AppEngine {

    private static volatile boolean ready;

    private static final AnalyticsProvider settings = new AnalyticsProvider() {
        private final AnalyticsListener listener = new AnalyticsListener() {
            @Override
            public void onStart() {
                AnalyticsHelper.onEvent("App_Start");
            }

            @Override
            public void onStop() {
                AnalyticsHelper.onEvent("App_Stop");
            }

            @Override
            public void onScreen(String name) {
                AnalyticsHelper.recordEventPairs("Screen_Viewed", "name", name);
            }

            @Override
            public void onEvent(String name, String value) {
                if (value == null) {
                    AnalyticsHelper.recordEvent(name, new HashMap<>());
                } else {
                    AnalyticsHelper.recordEventPairs(name, "value", value);
                }
            }

            @Override
            public void onError(String name, String value) {
                AnalyticsHelper.recordEventPairs("Error", name, value);
            }

            @Override
            public void onTimedEvent(String name, String value) {
                onEvent(name, value);
            }

            @Override
            public void onOptInChanged(boolean b) {
            }

            @Override
            public void onDebugChanged(boolean b) {
            }
        };

        @Override
        public AnalyticsListener getListener() {
            return listener;
        }
    };

    private final Application application;

    public AppEngine(Application application) {
        this.application = application;
    }

    public void start() {
        // Config first: lookups made before it get defaults.
        RemoteConfig.load(application);

        // Process patches.

        // Analytics: events queued so far go out from here on.
        UMConfigure.init(application, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);

        recordFirstInstall();

        // Request stack and region.

        // Alerts.

        // Screen flash.
        // issue 5: the theme catalogue, then the flash controller, its host and the call-state
        // listener.
        Theme.loadBuiltInThemes();
        // Theme pages by key ("<key>_<page>" → JSON page) come with the config.
        ThemeRepository.getInstance().setRemoteThemes(new HashMap<String, Object>(RemoteConfig.getMap("Application", "Themes")));
        new AppBootstrap().init(application);

        // Features.
        // issue 3: screen on/off and unlock reach the EventBus listeners.
        ScreenStateReceiver.register(application);
        // issue 5: LED flash for messages, and the screen watch of the WeChat call flash.
        SmsLedFlashManager.getInstance().init();
        WechatFlashManager.getInstance().startScreenMonitor();
        // issue 9: the guides and permission requests go through the app's bridge.
        PermissionManager.getInstance().setBridge(new AppPermissionBridge());

        // Keep-alive, last.

        ready = true;
    }

    public void terminate() {
        ScreenStateReceiver.unregister(application);
        ready = false;
    }

    private void recordFirstInstall() {
        PrefsStore prefs = PrefsStore.getDefault();
        if (!prefs.contains(AppInfo.firstInstallTimeKey)) {
            prefs.putLong(AppInfo.firstInstallTimeKey, System.currentTimeMillis());
        } else {
            prefs.putBoolean(AppInfo.isFirstInstallKey, false);
        }
    }

    public static AnalyticsProvider getSettings() {
        return settings;
    }

    public static boolean isReady() {
        return ready;
    }
}
