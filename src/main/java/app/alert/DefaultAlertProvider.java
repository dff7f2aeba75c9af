/*
 * Baseline provider: the assistant defaults to off, and the notification config, style and tracker
 * are null. The SMS alert gets a fixed config and a reporter that logs analytics events.
 */
package app.alert;

import com.calbefen.notification.NotificationMessageAlertActivity;
import com.calbefen.sms.SmsMessageAlertActivity;

import f.o.app.analytics.AnalyticsHelper;

public class DefaultAlertProvider implements AlertProvider {
    @Override
    public boolean isAlertEnabled() {
        // Used as the default for the stored assistant switch in
        // SmsAssistantUtils.isSmsAssistantEnabled.
        return false;
    }

    @Override
    public NotificationMessageAlertActivity.AlertConfig getAlertConfig() {
        // Returns null, so the null check in AlertManager.getAlertConfig calls this again on every
        // access.
        return null;
    }

    @Override
    public SmsMessageAlertActivity.AlertConfig getSmsAdConfig() {
        // A new object on each call: the SMS alert is enabled with an empty placement and no
        // screen flash.
        return new SmsMessageAlertActivity.AlertConfig() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public String getPlacement() {
                return "";
            }

            @Override
            public boolean isScreenFlashEnabled() {
                return false;
            }
        };
    }

    @Override
    public NotificationMessageAlertActivity.AlertDismissCallback getNotificationStyle() {
        return null;
    }

    @Override
    public NotificationMessageAlertActivity.AlertTracker getNotificationAdConfig() {
        return null;
    }

    @Override
    public SmsMessageAlertActivity.AlertReporter getSmsAdListener() {
        // Each call returns a new reporter; events are logged by the strings given, e.g.
        // reportShown logs Message_View_AD_Clicked.
        return new SmsMessageAlertActivity.AlertReporter() {
            @Override
            public void reportShown() {
                AnalyticsHelper.onEvent("Message_View_AD_Clicked");
            }

            // Does nothing, whatever adFilled is.
            @Override
            public void reportAdShown(boolean adFilled) {

            }

            @Override
            public void reportAdClicked() {
                AnalyticsHelper.onEvent("Message_View_AD_Shown");
            }

            @Override
            public void onShow() {
                AnalyticsHelper.onEvent("Message_View_Shown");
            }
        };
    }
}
