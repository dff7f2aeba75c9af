package app.beltera;

/*
 * Configuration
 */

public final class ReportConfig {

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

    public boolean isEligibleForGuide() {
        throw null;
    }

    public boolean isEligibleAfterUnplug() {
        throw null;
    }

    public boolean isEligibleAfterCharge() {
        throw null;
    }

    public void showReportAfterCharge() {
        throw null;
    }
}
