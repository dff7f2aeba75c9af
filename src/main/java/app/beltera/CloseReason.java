/*
 * Ways a report screen can be closed, passed to onReportClosed.
 */
package app.beltera;

public enum CloseReason {
    HOME,
    CLOSE_BTN,
    BACK,
    AD_CLICK,
    OTHER
}
