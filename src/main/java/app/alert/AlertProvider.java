/*
 * Supplies the configs, trackers and enable default that AlertManager, SmsAssistantUtils and
 * FloatingWindowManager read.
 */
package app.alert;

import com.calbefen.notification.NotificationMessageAlertActivity;
import com.calbefen.sms.SmsMessageAlertActivity;

public interface AlertProvider {
    boolean isAlertEnabled();

    NotificationMessageAlertActivity.AlertConfig getAlertConfig();

    SmsMessageAlertActivity.AlertConfig getSmsAdConfig();

    NotificationMessageAlertActivity.AlertDismissCallback getNotificationStyle();

    NotificationMessageAlertActivity.AlertTracker getNotificationAdConfig();

    SmsMessageAlertActivity.AlertReporter getSmsAdListener();
}
