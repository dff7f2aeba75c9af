/*
 * Callbacks the manager forwards to a host: guide requests, report closes and analytics events.
 */
package app.beltera;

public interface BelteRaListener {

    void onGuideRequested();

    void onReportClosed(CloseReason reason);

    void onLogEvent(String event, boolean includeData, String... extras);

    void onLogSimpleEvent(String event, boolean includeFlurry);
}
