/*
 * Tracks one charging session at a time and decides, when the charger is connected or removed,
 * whether to show the guide, open a BelteRa report at once or post a report notification. Battery
 * level and state changes arrive through chargingStateListener, power broadcasts through
 * unplugReceiver and screen broadcasts through screenReceiver. All three update the shared
 * chargeRecord, chargeStatus and fullChargeState and read the ReportConfig in config. config must
 * be assigned before they fire, since these paths dereference it without a null check. Analytics
 * and close events go out through the optional listener and are dropped while it is null.
 */
package app.beltera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tormerio.beltera.BelteRa;
import com.tormerio.beltera.BelteRaGuideActivity;
import com.tormerio.beltera.R;

import app.charging.BatteryMonitor;
import app.charging.BelteRaSettings;
import app.charging.core.ReportHelper;
import app.beltera.notification.ChargingNotifier;
import app.report.popup.PopupProvider;
import app.report.ui.BelteRaLauncher;
import app.report.ui.UiUtils;
import f.o.app.AppContext;
import app.settings.BundleStore;
import app.settings.RemoteConfig;
import f.o.b.a.events.EventListener;

/*
 * 充电报告控制类
 */

public class BelteRaManager {

    /**
     * Set from outside and re-read by configListener; the getters below read it without a null
     * check.
     */
    public ReportConfig config;
    public BelteRaListener listener;
    public final ChargeRecord chargeRecord = new ChargeRecord();

    /**
     * -1 until the first battery state or power event, 0 while unplugged, 1 while a session is
     * being recorded.
     */
    public int chargeStatus = -1;
    /**
     * 1 once the current session has reached full; set back to 0 on each disconnect so the next
     * session can mark it again.
     */
    public int fullChargeState = -1;

    public BatteryMonitor.BatteryListener chargingStateListener = new BatteryMonitor.BatteryListener() {
        @Override
        public void onRemainingTimeChanged(int minutes) {
        }

        @Override
        public void onTemperatureChanged(float celsius, float fahrenheit) {
        }

        @Override
        public void onLevelChanged(int newLevel, int oldLevel) {
            // Each level change rebuilds the ongoing notification, so its percentage and remaining
            // time stay current.
            applyChargingNotification();
        }

        @Override
        public void onStateChanged(BatteryMonitor.ChargingState previousState, BatteryMonitor.ChargingState currentState) {
            handleChargingState(currentState);
        }
    };

    public BroadcastReceiver unplugReceiver = new BroadcastReceiver() {
        // Starts at 0, so the first connect after launch measures from the epoch, lands in the
        // >20min bucket and passes a 60000 ms minUnplugDuration as load sets it.
        public long disconnectTime = 0; // 上一次断电的时间

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_POWER_CONNECTED:

                    // Does nothing if a session is already open, so a charging-state event that
                    // arrived first keeps its start time.
                    markChargingStarted();
                    // A new charge removes any report notification left from the previous unplug.
                    ChargingNotifier.getInstance().cancelReportNotification();
                    applyChargingNotification();

                    // Example: replugging 40 s after the last unplug gives 40000 ms, which is
                    // logged as <1min and, with load's 60000 ms minimum, takes the frequent-unplug
                    // branch.
                    long unplugInterval = System.currentTimeMillis() - disconnectTime;
                    reportUnplugInterval(unplugInterval);

                    // A quick replug skips the rest; the guide is offered only when no keyguard is
                    // up.
                    if (unplugInterval < config.minUnplugDuration) {
                        String message = "won't show, too frequent unplug: need " + config.minUnplugDuration + " current is " + (System.currentTimeMillis() - disconnectTime);
                        if (!UiUtils.isKeyguardLocked(AppContext.getApplication(), false)) {
                            showGuide();
                        }
                        return;
                    }

                    // Before minTimeMillis nothing more happens on connect.
                    if (System.currentTimeMillis() <= config.minTimeMillis) {
                        return;
                    }

                    if (!checkMasterSwitch()) {
                        return;
                    }

                    // With the screen off or locked, the guide is queued to run on the next unlock
                    // instead of now.
                    if (!ReportHelper.getInstance().isScreenOn() || !ReportHelper.getInstance().isUnlocked()) {
                        config.isEligibleForGuide();
                    }
                    return;

                case Intent.ACTION_POWER_DISCONNECTED:
                    // Saved for the interval measured at the next connect.
                    disconnectTime = System.currentTimeMillis();
                    // The ongoing charging notification ends with the charge.
                    ChargingNotifier.getInstance().cancelChargingNotification();

                    // This snapshot is used only to judge the session's length; the branches below
                    // build their own reports from the record before it is cleared.
                    BelteRa report = chargeRecord.createReport(System.currentTimeMillis(), BatteryMonitor.getInstance().getLevel());
                    // Every path ends in the reset below, which runs after the report decisions.
                    try {
                        // Example: with load's 180000 ms minimum, a 2-minute charge shows nothing
                        // and only clears the record.
                        if (report.getChargingDuration() < config.minChargingDuration) {
                            String message = "charging duration too short, no need to show: need " + config.minChargingDuration + " current is " + report.getChargingDuration();

                        } else {
                            // Behind a keyguard, the report goes into notification 2031 instead of
                            // opening.
                            if (UiUtils.isKeyguardLocked(AppContext.getApplication(), false)) {
                                config.isEligibleAfterCharge();
                                return;
                            }

                            if (System.currentTimeMillis() > config.minTimeMillis) {
                                if (!checkMasterSwitch()) {
                                    return;
                                }

                                // With the screen on and unlocked, nothing is shown.
                                if (ReportHelper.getInstance().isScreenOn() && ReportHelper.getInstance().isUnlocked()) {
                                    return;
                                }

                                // With no keyguard, the report activity opens straight away.
                                if (!UiUtils.isKeyguardLocked(AppContext.getApplication(), false)) {
                                    config.isEligibleAfterUnplug();
                                    return;
                                }

                                config.isEligibleAfterCharge();
                                return;
                            }
                        }
                    } finally {
                        // Setting chargeStatus to 0 lets the next connect or charging state start
                        // a new session.
                        chargeRecord.reset();
                        chargeStatus = 0;
                        fullChargeState = 0;
                    }
                    return;
            }
        }
    };

    /*
     * AdProvider
     */

    public PopupProvider adProvider = new PopupProvider() {
        @Override
        public boolean canShow() {
            // Always reports itself as showable and as an ad.
            return true;
        }

        @Override
        public boolean isAd() {
            return true;
        }

        @Override
        public View createView(PopupProvider.PopupAnchor anchor) {
            // Supplies no view of its own; callers get null.
            return null;
        }
    };

    /*
     * 接收屏幕广播
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = "receive screen broadcast : " + intent.getAction();

            // Any screen broadcast with the screen off or the device locked tries to queue the
            // guide; isEligibleForGuide refuses when reports are off, the guide was already shown
            // or no charge is running.
            if (!ReportHelper.getInstance().isScreenOn() || !ReportHelper.getInstance().isUnlocked()) {
                config.isEligibleForGuide();
            }
        }
    };

    public EventListener configListener = new EventListener() {

        @Override
        public void onReceive(String eventId, BundleStore args) {
            switch (eventId) {
                // Re-applies the config once remote config has finished loading or the user's
                // switch has changed. It is ignored until config is set.
                case "event_charging_report_enable_changed":
                case "hs.commons.config.CONFIG_LOAD_FINISHED":
                    if (config != null) {
                        config.showReportAfterCharge();
                    }
                    break;
            }
        }
    };

    public static BelteRaManager getInstance() {
        return BelteRaManager.SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, so every caller shares one manager.
         */
        public static final BelteRaManager INSTANCE = new BelteRaManager();

        public static BelteRaManager getInstance() {
            return INSTANCE;
        }
    }

    public void notifyDismissed() {
        if (listener != null) {
            listener.onGuideRequested();
        }
    }

    public final void handleChargingState(BatteryMonitor.ChargingState currentState) {
        String message = "on charging state changed : " + currentState;
        switch (currentState) {
            // Each charging state opens a session only if none is open; repeated states within one
            // charge leave it unchanged.
            case STATE_CHARGING_CONTINUOUS:
            case STATE_CHARGING_TRICKLE:
            case STATE_CHARGING_SPEED:
                markChargingStarted();
                break;

            case STATE_DISCHARGING:
                markDischarging();
                break;

            case STATE_CHARGING_FULL:
                // 可能直接接电到充满
                markChargingStarted();

                // Full is marked only for an open session, which the call above guarantees.
                markFullyCharged();
                break;

            default:
                break;
        }
    }

    public final void markDischarging() {
        // Only the unknown state is moved; an open session is ended by the disconnect broadcast,
        // not here.
        if (chargeStatus == -1) {
            // 首次进入时视为断电状态
            chargeStatus = 0;
        }
    }

    public final void markChargingStarted() {
        // Starts only from the unknown or unplugged state; a session already at 1 keeps its start
        // time and level.
        if (chargeStatus == -1 || chargeStatus == 0) {

            chargeRecord.startTime = System.currentTimeMillis();
            chargeRecord.startLevel = BatteryMonitor.getInstance().getLevel();
            // Each new charge may show the guide again.
            config.guideShown = false;

            chargeStatus = 1;
        }
    }

    public final void markFullyCharged() {
        // Records only the first time full is reached in a session; later full states do not move
        // fullChargeTime.
        if (chargeStatus == 1 && fullChargeState != 1) {

            fullChargeState = 1;
            chargeRecord.fullChargeTime = System.currentTimeMillis();
        }
    }

    public final void showGuide() {
        // The guide launches only while reports are on, and records that it has shown in this
        // charge.
        if (config.autoReportEnabled) {
            config.guideShown = true;
            logEvent("ChargeReport_Guide_Shown", true);
            Intent intent = new Intent(AppContext.getApplication(), BelteRaGuideActivity.class);
            BelteRaLauncher.startActivitySafely(AppContext.getApplication(), intent);
        }
    }

    public final void applyChargingNotification() {
        // Notification 2030 appears only while reports are on and a session is open; otherwise it
        // is removed.
        if (config.autoReportEnabled && chargeStatus == 1) {
            ChargingNotifier.getInstance().showChargingNotification();
        } else {
            ChargingNotifier.getInstance().cancelChargingNotification();
        }
    }

    /*
     * Configuration
     */

    public boolean isReportEnabled() {
        return config.enabled;
    }

    public String getTurnOffAlertText() {
        // A null or empty turnOffAlert falls back to the bundled string resource.
        if (TextUtils.isEmpty(config.turnOffAlert)) {
            String appName = AppContext.getApplication().getResources().getString(R.string.acb_charging_report_turn_off_alert);
            return appName;
        }
        return config.turnOffAlert;
    }

    public String getTitle() {
        return config.title;
    }

    public int getLevel() {
        // load sets this to a drawable resource id.
        return config.level;
    }

    public String getDescription() {
        return config.description;
    }

    /*
     * Ad Purpose API
     */
    public BelteRa createBelteRa() {
        // Built from the open session up to now; after a reset the start fields are 0.
        return chargeRecord.createReport(System.currentTimeMillis(), BatteryMonitor.getInstance().getLevel());
    }

    public PopupProvider getAdProvider() {
        return adProvider;
    }


    /*
     * Application Purpose
     */

    public final boolean checkMasterSwitch() {
        // Needs both the user's setting and the remote master switch, which counts as false when
        // absent.
        return BelteRaSettings.isBelteRaEnabled()
                && RemoteConfig.getBoolean(false, "Application", "BelteRa", "MasterSwitch");
    }

    /**
     * 过充阈值（毫秒），由远程配置控制
     */
    public static long getOverChargeThresholdMillis() {
        // The remote value is in seconds; the default of 90 gives 90000 ms.
        return RemoteConfig.getIntOrDefault(90, "Application", "BelteRa", "StatusOverChargeThresholdSecond") * 1000L;
    }

    /**
     * 慢充，每一次涨电量大于多少时间视为慢充
     */
    public static long getSlowThresholdMillis() {
        // Remote seconds per percent; the default of 180 gives 180000 ms for each 1% gained.
        return RemoteConfig.getIntOrDefault(180, "Application", "BelteRa", "StatusSlowThresholdSecondPerPercent") * 1000L;
    }

    /*
     * Callback
     */

    public void logEventSimple(String eventName, boolean includeFlurry) {
        // Events are dropped while no listener is set.
        if (listener != null) {
            listener.onLogSimpleEvent(eventName, includeFlurry);
        }
    }

    public void logEvent(String eventName, boolean includeFlurry, String... keyAndValues) {
        if (listener != null) {
            listener.onLogEvent(eventName, includeFlurry, (keyAndValues));
        }
    }

    public void onExit(CloseReason reason) {
        if (listener != null) {
            listener.onReportClosed(reason);
        }
    }

    /**
     * Example: 250000 ms fails each earlier test and lands in 4~5min; a negative interval falls
     * into <1min.
     */
    public final void reportUnplugInterval(long interval) {
        // 限制显示 1min ,1~2min ,2~3min,3~4min, 4~5min, 5~10min, 10~15min,
        // 15~20min, 20min~∞
        if (interval < 60 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "<1min");

        } else if (interval >= 60 * 1000 && interval < 120 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "1~2min");

        } else if (interval >= 120 * 1000 && interval < 180 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "2~3min");

        } else if (interval >= 180 * 1000 && interval < 240 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "3~4min");

        } else if (interval >= 240 * 1000 && interval < 300 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "4~5min");

        } else if (interval >= 300 * 1000 && interval < 600 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "5~10min");

        } else if (interval >= 600 * 1000 && interval < 900 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "10~15min");

        } else if (interval >= 900 * 1000 && interval < 1200 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", "15~20min");

        } else if (interval >= 1200 * 1000) {
            logEvent("PlugPower_UntilLastUnplug_Interval", false, "Interval", ">20min");
        }
    }

}
