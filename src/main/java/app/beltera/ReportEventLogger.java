package app.beltera;

import f.o.app.analytics.AnalyticsHelper;

/**
 * BelteRaManager's listener: the charging report's events go to analytics.
 */
public class ReportEventLogger implements BelteRaListener {

    @Override
    public void onGuideRequested() {
        AnalyticsHelper.onEvent("ChargeReport_Guide_Requested");
    }

    @Override
    public void onReportClosed(CloseReason reason) {
        AnalyticsHelper.recordEventPairs("ChargeReport_Closed", "Reason", reason.name());
    }

    @Override
    public void onLogEvent(String event, boolean includeData, String... extras) {
        AnalyticsHelper.recordEventPairs(event, extras);
    }

    @Override
    public void onLogSimpleEvent(String event, boolean includeFlurry) {
        AnalyticsHelper.onEvent(event);
    }
}
