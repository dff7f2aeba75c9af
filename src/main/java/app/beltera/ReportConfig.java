package app.beltera;

import android.content.Context;

import com.tormerio.beltera.R;

import app.beltera.notification.ChargingNotifier;
import app.charging.BelteRaSettings;
import app.report.ui.BelteRaLauncher;
import f.o.app.AppContext;

/*
 * Configuration
 */

public final class ReportConfig {
    private static final long GUIDE_WAIT_MILLIS = 10 * 60 * 1000L;


    /**
     * Plain mutable fields read directly by BelteRaManager.
     */
    public boolean enabled;
    public int level;
    public boolean autoReportEnabled;
    public boolean guideShown;
    /**
     * An absolute epoch time. Reports are skipped until System.currentTimeMillis passes it.
     */
    public long minTimeMillis;
    /**
     * In milliseconds. It is compared with the gap between the last unplug and this plug-in.
     */
    public long minUnplugDuration;
    public long minChargingDuration;
    public String turnOffAlert;
    public String title;
    public String description;

    /**
     * Plugged in while the screen is off or locked: the guide waits for the next unlock
     * (DelayedTask runs it on the dismiss broadcast) while a charging session runs, once a charge.
     */
    public boolean isEligibleForGuide() {
        final BelteRaManager manager = BelteRaManager.getInstance();
        if (!autoReportEnabled || guideShown || manager.chargeStatus != 1) {
            return false;
        }
        DelayedTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (manager.chargeStatus == 1) {
                    manager.showGuide();
                }
            }
        }, GUIDE_WAIT_MILLIS);
        return true;
    }

    /**
     * Unplugged after a long charge with no keyguard but the screen off: the report opens at
     * once and waits on screen.
     */
    public boolean isEligibleAfterUnplug() {
        if (!autoReportEnabled) {
            return false;
        }
        BelteRaLauncher.startBelteRaUnplug(BelteRaManager.getInstance().createBelteRa(), "Unplug_Unlocked");
        return true;
    }

    /**
     * Unplugged after a long charge behind the keyguard: the report notification (2031) holds
     * the session's report until it is tapped.
     */
    public boolean isEligibleAfterCharge() {
        if (!autoReportEnabled) {
            return false;
        }
        ChargingNotifier notifier = ChargingNotifier.getInstance();
        notifier.report = BelteRaManager.getInstance().createBelteRa();
        return ChargingNotifier.postNotification(2031, notifier.buildReportNotification());
    }

    /**
     * Reads the settings again once the remote config has loaded or the user's switch has changed,
     * and brings the ongoing charging notification in line with them.
     */
    public void showReportAfterCharge() {
        load();
        BelteRaManager.getInstance().applyChargingNotification();
    }

    /**
     * Reports need the user's switch and the remote master switch.
     */
    public ReportConfig load() {
        Context context = AppContext.getApplication();
        enabled = BelteRaSettings.isBelteRaEnabled();
        autoReportEnabled = BelteRaManager.getInstance().checkMasterSwitch();
        level = R.drawable.charging_report_title_icon;
        title = "ChargingReport";
        description = context.getString(R.string.acb_charging_report_title);
        minUnplugDuration = 60 * 1000L;
        minChargingDuration = 3 * 60 * 1000L;
        return this;
    }
}
