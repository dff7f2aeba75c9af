package lib.colorphone.app;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import app.AnalyticsProvider;
import app.base.core.notification.NotificationScheduler;
import app.media.util.GuardService;
import com.zensano.cn.LockJobService;
import app.DaemonUtil;
import app.alert.AlertManager;
import app.alert.AppAlertProvider;
import app.api.Bootstrap;
import app.belronia.AppBelroNiaSource;
import app.belronia.CallIdleController;
import app.beltera.BelteRaManager;
import app.beltera.DelayedTask;
import app.beltera.ReportConfig;
import app.beltera.ReportEventLogger;
import app.charging.BatteryMonitor;
import app.AppBootstrap;
import app.SmsLedFlashManager;
import app.Theme;
import app.media.DownloadConfig;
import app.queuedwork.QueuedWorkFixer;
import app.receiver.ScreenStateReceiver;
import app.settings.AppInfo;
import app.settings.PrefsStore;
import app.settings.RemoteConfig;
import app.ui.overlay.PermissionChecker;
import app.ui.popup.process.ProcessMonitor;
import f.a.a.incall.WechatFlashManager;
import f.o.app.analytics.AnalyticsHelper;
import f.o.b.a.events.EventBus;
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

        // Process patches: SharedPreferences finishers no longer hold up the main thread; the
        // finalizer watchdog is stopped (DaemonUtil reads config, so after its load).
        QueuedWorkFixer.applyFix();
        DaemonUtil.stopDaemons();

        // Analytics: events queued so far go out from here on.
        UMConfigure.init(application, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);

        recordFirstInstall();

        // Request stack and region.
        Bootstrap.init(application);

        // Alerts: the post-call alert (registers the call-state tracker), then the message assistant.
        CallIdleController.init(new AppBelroNiaSource());
        AlertManager.init(new AppAlertProvider());

        // Screen flash: the theme catalogue, then the flash controller, its host and the
        // call-state listener.
        Theme.loadBuiltInThemes();
        new AppBootstrap().init(application);

        // Features.
        // Ringtone images (banner headers, covers) load through Glide.
        DownloadConfig.getInstance().setImageLoader((context, url, view, placeholder) ->
                Glide.with(context).load(url).apply(RequestOptions.placeholderOf(placeholder)).into(view));
        // Screen on/off and unlock reach the EventBus listeners.
        ScreenStateReceiver.register(application);
        // Battery state first (its handler binds to this main thread), then the charging
        // report that follows it.
        BatteryMonitor.getInstance().register();
        BelteRaManager report = BelteRaManager.getInstance();
        report.config = new ReportConfig().load();
        report.listener = new ReportEventLogger();
        IntentFilter power = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        power.addAction(Intent.ACTION_POWER_DISCONNECTED);
        application.registerReceiver(report.unplugReceiver, power);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        application.registerReceiver(report.screenReceiver, screen);
        BatteryMonitor.getInstance().addListener(report.chargingStateListener);
        EventBus.register("hs.commons.config.CONFIG_LOAD_FINISHED", report.configListener);
        EventBus.register("event_charging_report_enable_changed", report.configListener);
        application.registerReceiver(DelayedTask.dismissReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
        // The charging screen's switch opens it on power and screen events.
        PermissionChecker.register(application);
        // The locker's switch opens it when the screen turns off.
        ProcessMonitor.register(application);
        // The usage monitors resume when enabled.
        app.usage.monitor.AppUsageMonitor.getInstance();
        app.boost.auto.AutoBoostReceiver.registerEvents();
        // LED flash for messages, and the screen watch of the WeChat call flash.
        SmsLedFlashManager.getInstance().init();
        WechatFlashManager.getInstance().startScreenMonitor();
        // The daily reminder, counted from this start.
        NotificationScheduler.schedule(application);
        // The guides and permission requests go through the app's bridge.
        PermissionManager.getInstance().setBridge(new AppPermissionBridge());

        // Keep-alive, last: the guard process check now, then the periodic job that repeats it.
        GuardService.checkAlive();
        LockJobService.scheduleJob();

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
