package app.belronia;

import android.graphics.drawable.Drawable;

import com.eltaria.assistant.receiver.IncomingCallReceiver;

import app.call.alert.AlertCallback;
import app.call.alert.IdleCallAlertView;
import app.settings.RemoteConfig;
import f.o.app.analytics.AnalyticsHelper;

/**
 * The app's call assistant: every call that the config's Application/ScreenFlash/BelroNia
 * section switches on gets the post-call alert, with its events going to analytics.
 */
public class AppBelroNiaSource extends DefaultBelroNiaSource {

    static boolean flag(boolean defaultValue, String name) {
        return RemoteConfig.getBoolean(defaultValue, "Application", "ScreenFlash", "BelroNia", name);
    }

    static int number(int defaultValue, String name) {
        return RemoteConfig.getIntOrDefault(defaultValue, "Application", "ScreenFlash", "BelroNia", name);
    }

    private final IncomingCallReceiver.CallFilter callFilter = new IncomingCallReceiver.CallFilter() {
        @Override
        public boolean accept(String incomingNumber, int callState) {
            // No number is kept from the alert.
            return false;
        }
    };

    private final IncomingCallReceiver.CallStateListener callStateListener = new IncomingCallReceiver.CallStateListener() {
        @Override
        public void onIdle(String number) {
        }

        @Override
        public void onRinging(String number) {
        }

        @Override
        public void onOutgoingCall(String number) {
        }

        @Override
        public void onStateChanged(int state, String number) {
        }
    };

    private final IdleAlertViewFactory viewFactory = new IdleAlertViewFactory();

    private final IdleCallAlertView.AlertEventListener listener = new IdleCallAlertView.AnalyticsListener() {
        @Override
        public void logEvent(String event, String... values) {
            AnalyticsHelper.recordEventPairs(event, values);
        }

        @Override
        public void logEventWithValues(String event, String... values) {
            AnalyticsHelper.recordEventPairs(event, values);
        }
    };

    private final IdleCallAlertView.AlertSettings settings = new IdleCallAlertView.FeatureFlags() {
        @Override
        public boolean isUnknownCaller() {
            return flag(true, "ShowSpamForUnknownCaller");
        }

        @Override
        public String getPrimaryLabel() {
            return "CallAlertNative";
        }

        @Override
        public boolean isOwnerIconVisible() {
            return false;
        }

        @Override
        public String getSecondaryLabel() {
            return "CallAlertExit";
        }

        @Override
        public String getAdPlacementId() {
            return "CallAlertNative";
        }

        @Override
        public Drawable getOwnerIcon() {
            return null;
        }

        @Override
        public long getDismissDelayMillis() {
            return number(300, "ExitAdIntervalSeconds") * 1000L;
        }

        @Override
        public String getAccountName() {
            return "CallAlertSplash";
        }

        @Override
        public long getRetryIntervalMillis() {
            return number(300, "FullScreenAdIntervalSeconds") * 1000L;
        }

        @Override
        public boolean isCallAlertEnabled() {
            return flag(false, "ShowSplashAd");
        }

        @Override
        public boolean isRecentsEnabled() {
            return flag(false, "ShowFullScreenAd");
        }

        @Override
        public int getLayoutVariant() {
            return number(0, "FullScreenAdMaxCountPerDay");
        }

        @Override
        public int getBackgroundResId() {
            return 0;
        }

        @Override
        public boolean isAutoDismissEnabled() {
            return flag(false, "ShowFullScreenAd");
        }
    };

    private final AlertCallback.AdController adController = new AlertCallback.AdController() {
        @Override
        public void onAdShown() {
            AnalyticsHelper.onEvent("CallFinished_View_FullScreen_AD_Shown");
        }

        @Override
        public void onShowResult(boolean shown) {
            AnalyticsHelper.recordEventPairs("CallFinished_View_FullScreen_AD_Result", "shown", String.valueOf(shown));
        }

        @Override
        public void logEventWithValues(String event, String... values) {
            AnalyticsHelper.recordEventPairs(event, values);
        }
    };

    private final AlertCallback.AdConfig adConfig = new AlertCallback.AdConfig() {
        @Override
        public long getAdLoadingTimeout() {
            return 3000L;
        }

        @Override
        public String getInterstitialPlacement() {
            return "CallAlertFullScreen";
        }
    };

    @Override
    public IncomingCallReceiver.CallFilter getCallReceiverInfo() {
        return callFilter;
    }

    @Override
    public IncomingCallReceiver.CallStateListener getCallInfo() {
        return callStateListener;
    }

    @Override
    public IdleAlertViewFactory getViewFactory() {
        return viewFactory;
    }

    @Override
    public IdleCallAlertView.AlertEventListener getPermissions() {
        return listener;
    }

    @Override
    public IdleCallAlertView.AlertSettings getIdleCallSettings() {
        return settings;
    }

    @Override
    public boolean isShowing() {
        return flag(false, "DefaultOn");
    }

    @Override
    public boolean isEnabled() {
        return flag(false, "Enable");
    }

    @Override
    public AlertCallback.AdController getAdController() {
        return adController;
    }

    @Override
    public AlertCallback.AdConfig getConfig() {
        return adConfig;
    }
}
