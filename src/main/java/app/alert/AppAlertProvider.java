package app.alert;

import com.calbefen.notification.NotificationMessageAlertActivity;

import app.settings.RemoteConfig;
import f.o.app.analytics.AnalyticsHelper;

/**
 * The app's message assistant: switches from the config's Application/MessageAssistant section,
 * events to analytics.
 */
public class AppAlertProvider extends DefaultAlertProvider {

    static boolean flag(String... path) {
        String[] full = new String[path.length + 2];
        full[0] = "Application";
        full[1] = "MessageAssistant";
        System.arraycopy(path, 0, full, 2, path.length);
        return RemoteConfig.getBoolean(false, full);
    }

    private final NotificationMessageAlertActivity.AlertConfig config = new NotificationMessageAlertActivity.AlertConfig() {
        @Override
        public boolean isEnabled() {
            return flag("Enable");
        }

        @Override
        public boolean isAdEnabled() {
            return flag("Enable") && flag("ShowAd");
        }

        @Override
        public boolean isAdClosed() {
            return flag("ShowAd");
        }

        @Override
        public String getAdPlacement() {
            return "MessageAlert";
        }

        @Override
        public long getAdLifeTime() {
            return RemoteConfig.getIntOrDefault(0, "Application", "MessageAssistant", "IntervalSeconds") * 1000L;
        }

        @Override
        public String getSmsEvent() {
            return "message_assistant_source_read";
        }

        @Override
        public String getSmsExtraKey() {
            return "package";
        }

        @Override
        public String getUnlockEvent() {
            return "locker_event_finish_self";
        }

        @Override
        public boolean isWaiting() {
            return false;
        }

        @Override
        public boolean isFloatingEnabled() {
            return flag("FloatingBall");
        }

        @Override
        public boolean isFeatureC() {
            return flag("WhatsApp", "Watch");
        }

        @Override
        public boolean isFeatureD() {
            return flag("WhatsApp", "ShowWhenLocked");
        }

        @Override
        public boolean isFeatureE() {
            return flag("WhatsApp", "ShowWhenUnlocked");
        }

        @Override
        public boolean isAdMuted() {
            return flag("Messenger", "Watch");
        }

        @Override
        public boolean isAdRewarded() {
            return flag("Messenger", "ShowWhenLocked");
        }

        @Override
        public boolean isAdCached() {
            return flag("Messenger", "ShowWhenUnlocked");
        }

        @Override
        public boolean isAdExpired() {
            return flag("Gmail", "Watch");
        }

        @Override
        public boolean isAdClickable() {
            return flag("Gmail", "ShowWhenLocked");
        }

        @Override
        public boolean isAdVisible() {
            return flag("Gmail", "ShowWhenUnlocked");
        }

        @Override
        public boolean isAdCompleted() {
            return flag("WeChat", "Watch");
        }

        @Override
        public boolean isFeatureA() {
            return flag("WeChat", "ShowWhenLocked");
        }

        @Override
        public boolean isFeatureB() {
            return flag("WeChat", "ShowWhenUnlocked");
        }

        @Override
        public boolean isAdFailed() {
            return flag("SMS", "Watch");
        }

        @Override
        public boolean isAdTimeout() {
            return flag("SMS", "ShowWhenLocked");
        }

        @Override
        public boolean isAdDismissed() {
            return flag("SMS", "ShowWhenUnlocked");
        }
    };

    private final NotificationMessageAlertActivity.AlertTracker tracker = new NotificationMessageAlertActivity.AlertTracker() {
        @Override
        public void addValue(String name, double value) {
            AnalyticsHelper.recordEventPairs("Message_Ad_Value", name, String.valueOf(value));
        }

        @Override
        public void onFloatingBallShown(int messageCount, String where) {
            AnalyticsHelper.recordEventPairs("Message_FloatingBall_Shown", "count", String.valueOf(messageCount),
                    "where", String.valueOf(where));
        }

        @Override
        public void logSource(String source) {
            AnalyticsHelper.recordEventPairs("Message_View_Source", "source", source);
        }

        @Override
        public void logEvent(String event, String... keyValues) {
            AnalyticsHelper.recordEventPairs(event, keyValues);
        }

        @Override
        public void recordBallClicked(int messageCount) {
            AnalyticsHelper.recordEventPairs("Message_FloatingBall_Clicked", "count", String.valueOf(messageCount));
        }

        @Override
        public void applyNotificationSnoozingIndex(int messageCount) {
            AnalyticsHelper.recordEventPairs("Message_FloatingBall_Removed", "count", String.valueOf(messageCount));
        }

        @Override
        public void onMessageReceived(String source) {
            AnalyticsHelper.recordEventPairs("Message_Received", "source", source);
        }
    };

    @Override
    public boolean isAlertEnabled() {
        return config.isEnabled();
    }

    @Override
    public NotificationMessageAlertActivity.AlertConfig getAlertConfig() {
        return config;
    }

    @Override
    public NotificationMessageAlertActivity.AlertTracker getNotificationAdConfig() {
        return tracker;
    }
}
