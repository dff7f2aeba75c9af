/*
 * Filters notifications posted by other apps and forwards chat messages from a fixed set of
 * packages to MessageManager. A caller hands a StatusBarNotification to handleNotificationAsync,
 * and processNotification then runs a chain of early returns. The chain checks the cooldown, the
 * stored assistant switch, the config, the package, the category, clearability, age and empty
 * text. Past those checks, an unlocked, lit screen leads to postNotificationSilently, gated by
 * shouldShowAlert. Otherwise isPackageAllowed gates postNotification or addNotification. The
 * instance must come from init before getInstance, and the config and default SMS package are
 * cached on first read.
 */
package app.alert;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import app.ads.AdLoader;
import app.alert.model.AlertMessage;
import app.alert.model.MessageManager;
import app.config.AppConfig;
import f.o.app.AppContext;
import app.notification2.NotificationParser;
import app.notification2.TimeFormatUtils;
import app.settings.PrefsStore;
import app.util.device.ViewUtils;
import app.support.util.ThreadUtils;

import com.calbefen.notification.NotificationMessageAlertActivity;

import java.util.ArrayList;

/**
 * Process-wide singleton. The Context passed to the constructor is not kept; only the provider is
 * stored.
 */
public class AlertManager {
    /**
     * Volatile so that a thread running processNotification sees an instance set by init on
     * another thread.
     */
    public static volatile AlertManager instance;
    /**
     * Keys of default-SMS-app and allowed-package notifications seen on API 21+ when a callback
     * was passed; entries are only ever added here.
     */
    public ArrayList<String> postedKeys = new ArrayList<>();
    public String defaultSmsPackage;
    public AlertCallback listener;
    public AlertProvider provider;
    /**
     * Last message shown on the unlocked-screen path. AlertMessage.equals compares package, title
     * and text, so the same text posted again is not shown twice in a row.
     */
    public AlertMessage lastAlert;
    public NotificationMessageAlertActivity.AlertConfig alertConfig;
    public NotificationMessageAlertActivity.AlertTracker adConfig;

    public interface AlertCallback {
        public void onAlertSkipped();
        public void onAlertDismissed();
    }

    public AlertManager(Context context, AlertProvider provider) {
        this.provider = provider;
    }

    /**
     * Throws rather than returning null, so any static helper that reaches the manager before init
     * fails at once.
     */
    public static AlertManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must call init before get Instance!");
        }
        return instance;
    }

    /**
     * Only the first call builds the instance; a later call returns the existing one and ignores
     * its provider argument.
     */
    public static AlertManager init(AlertProvider provider) {
        if (instance == null) {
            Context context = AppContext.getApplication();
            instance = new AlertManager(context, provider);
        }
        return instance;
    }

    public static boolean isInitialized() {
        return (null != instance);
    }

    public void notifyDismissed() {
        if (listener != null) {
            listener.onAlertDismissed();
        }
    }

    /**
     * Reads the provider once and reuses the result. If the provider returns null, the check
     * repeats the call on each access.
     */
    public NotificationMessageAlertActivity.AlertConfig getAlertConfig() {
        if (alertConfig == null) {
            alertConfig = getProvider().getAlertConfig();
        }
        return alertConfig;
    }

    /**
     * Cached only when the lookup is non-null, so an empty string is kept while a null result is
     * looked up again next time.
     */
    public String getDefaultSmsPackage() {
        if (defaultSmsPackage == null) {
            defaultSmsPackage = SmsAssistantUtils.getDefaultSmsPackage(AppContext.getApplication());
        }
        return defaultSmsPackage;
    }

    public NotificationMessageAlertActivity.AlertTracker getAdConfig() {
        if (adConfig == null) {
            adConfig = getProvider().getNotificationAdConfig();
        }
        return adConfig;
    }

    public AlertProvider getProvider() {
        if (provider == null) {
            throw new IllegalStateException("Must call init before get Instance!");
        }
        return provider;
    }

    /**
     * The stored time defaults to 0 when nothing was saved, which makes the gap the full epoch
     * time. The comparison is in milliseconds, so an adLifeTime of 60000 blocks alerts for one
     * minute after the saved time. This reads provider.getAlertConfig() directly instead of the
     * cached config.
     */
    public final boolean isCooldownElapsed() {
        long last = PrefsStore.create(AppContext.getApplication(), "ACB_PHONE_MESSAGE_ALERT_ACTIVITY_FILE_NAME").getLong("ACB_PHONE_NOTIFICATION_ALERT_DESTROY_TIME", 0L);
        return (System.currentTimeMillis() - last) > provider.getAlertConfig().getAdLifeTime();
    }

    /**
     * Preloads one ad for the configured placement, but only when the config reports the ad as
     * closed.
     */
    public void showAlertIfEnabled() {
        NotificationMessageAlertActivity.AlertConfig config = getAlertConfig();
        if (config.isAdClosed()) {
            AdLoader.getInstance().preload(1, config.getAdPlacement());
        }
    }

    /**
     * Drops every stored message whose source matches the removed notification's package, not just
     * the one notification.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onNotificationRemoved(StatusBarNotification sbn) {
        MessageManager.getInstance().removeBySource(sbn.getPackageName());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onNotificationPosted2(final StatusBarNotification notification) {
        handleNotificationAsync(notification, null);
    }

    /**
     * Wraps the work in a Runnable passed to ThreadUtils.execute, so processNotification does not
     * run inline in the caller.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void handleNotificationAsync(StatusBarNotification notification, AlertCallback callback) {
        final AlertCallback listenerRef = callback;
        final StatusBarNotification notificationRef = notification;
        ThreadUtils.execute(new Runnable() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
            @Override
            public void run() {
                processNotification(notificationRef, listenerRef);
            }
        });
    }

    /**
     * Each check returns silently on failure, so a rejected notification leaves no trace beyond
     * the stored listener.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void processNotification(StatusBarNotification notification, AlertCallback callback) {
        // The cooldown is checked before the callback is stored, so during cooldown the previous
        // listener stays in place.
        if (!isCooldownElapsed()) {
            return;
        }
        // Stored before the remaining checks, so notifyDismissed reaches this callback even when
        // this notification is later rejected.
        this.listener = callback;
        if (!SmsAssistantUtils.isSmsAssistantEnabled()) {
            return;
        }
        if (!getAlertConfig().isAdEnabled()) {
            return;
        }

        String pkgName = notification.getPackageName();

        if (!NotificationParser.isMonitoredPackage(pkgName)) {
            return;
        }

        // Incoming-call notifications are never turned into message alerts.
        if (TextUtils.equals(Notification.CATEGORY_CALL, NotificationCompat.getCategory(notification.getNotification()))) {
            return;
        }

        // Below API 21 ongoing notifications are dropped explicitly; on newer releases only the
        // clearable check below applies.
        if (Build.VERSION.SDK_INT < 21) {
            if (notification.isOngoing()) {
                return;
            }
        }

        if (!notification.isClearable()) {
            return;
        }

        // Age is taken from info.time, not from the post time; a gap of 30001 ms is rejected,
        // while exactly 30000 passes.
        AlertMessage info = NotificationParser.parseNotification(notification);
        // notifications posted more than 30 seconds ago are ignored
        if (System.currentTimeMillis() - info.time > 30000) {
            String log = "onNotificationPosted, current notification expired(seconds): " + (System.currentTimeMillis() - info.time)/1000 + ";Is your Time-Settings use server time?";
            return;
        }
        if (TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.text)) {
            return;
        }
        // Cleans the title for matching and display, e.g. "Alice (2 messages)" splits at "(" into
        // "Alice " and trims to "Alice"; a title starting with "(" becomes empty.
        info.title = info.title.replace(": \u200b", "");
        String[] titles = info.title.split("\\(");
        info.title = titles.length > 0 ? titles[0].trim() : "";
        // Unlocked, lit screen: the message is either shown quietly or dropped. This branch always
        // ends the method, so these notifications never reach postNotification below.
        if (!ViewUtils.isKeyguardLocked(AppContext.getApplication(), false) && TimeFormatUtils.isScreenOn3(AppContext.getApplication())) {
            // Both conditions must hold: the package passes shouldShowAlert, and the message
            // differs from the previous one in package, title or text.
            if (shouldShowAlert(getAlertConfig(), pkgName) && !info.equals(lastAlert)) {
                lastAlert = info;
                NotificationParser.getTextLines(notification);
                String log = "show info == " + info;
                MessageManager.getInstance().postNotificationSilently(info);
            } else {
                String log = "not show  onScreen == " + shouldShowAlert(getAlertConfig(), pkgName);
                log = "not show  title == " + !TextUtils.isEmpty(info.title) + "  text == " + !TextUtils.isEmpty(info.text);
                log = "not show  notified == " + !(info.equals(lastAlert));
            }
            // Called whether or not the message was shown in this branch.
            if (callback != null) callback.onAlertSkipped();
            return;
        }
        // With a callback on API 21+, default-SMS-app notifications only have their key recorded
        // and are not posted.
        if (TextUtils.equals(pkgName, getDefaultSmsPackage()) && Build.VERSION.SDK_INT >= 21 && callback != null) {
            postedKeys.add(notification.getKey());
            return;
        }
        // From here on only the screen-off or locked case remains, and it needs the stricter
        // per-package check.
        if (!isPackageAllowed(getAlertConfig(), pkgName)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (callback != null) {
                postedKeys.add(notification.getKey());
            }
        }

        NotificationParser.getTextLines(notification);

        // Milliseconds since the system posted the notification. WhatsApp and WeChat posts older
        // than 1000 ms are dropped, e.g. 1500 ms; a tagged one is added without the
        // postNotification step.
        long postTime = System.currentTimeMillis() - notification.getPostTime();
        if (TextUtils.equals(pkgName, "com.whatsapp") || TextUtils.equals(pkgName, "com.tencent.mm")) {
            if (postTime > 1000) {
                return;
            }
            String str = "post time " + postTime;
            if (notification.getTag() != null) {
                MessageManager.getInstance().addNotification(info);
                return;
            }
        }
        String log = "onNotificationPosted(), will insert packageName = " + info.packageName;
        MessageManager.getInstance().postNotification(info);
    }

    /**
     * Each of the five packages has its own config flag; a package outside the list, or one whose
     * flag is off, gives false.
     */
    public final boolean isPackageAllowed(NotificationMessageAlertActivity.AlertConfig alertConfig, String pkgName) {
        if (alertConfig.isAdRewarded() && TextUtils.equals("com.facebook.orca", pkgName)) {
            return true;
        } else if (alertConfig.isFeatureD() && TextUtils.equals("com.whatsapp", pkgName)) {
            return true;
        } else if (alertConfig.isAdClickable() && TextUtils.equals("com.google.android.gm", pkgName)) {
            return true;
        } else if (alertConfig.isFeatureA() && TextUtils.equals("com.tencent.mm", pkgName)) {
            return true;
        } else if (alertConfig.isAdTimeout() && TextUtils.equals(AppConfig.DEFAULT_SMS_PACKAGE, pkgName)) {
            return true;
        }
        return false;
    }

    /**
     * True when the package is allowed and the alert activity is already showing, or when the
     * package's separate on-screen flag is set. The five packages match those in isPackageAllowed.
     */
    public final boolean shouldShowAlert(NotificationMessageAlertActivity.AlertConfig alertConfig, String pkgName) {
        if (isPackageAllowed(alertConfig, pkgName) && NotificationMessageAlertActivity.isShowing()) {
            return true;
        } else if (alertConfig.isAdCached() && TextUtils.equals("com.facebook.orca", pkgName)) {
            return true;
        } else if (alertConfig.isFeatureE() && TextUtils.equals("com.whatsapp", pkgName)) {
            return true;
        } else if (alertConfig.isAdVisible() && TextUtils.equals("com.google.android.gm", pkgName)) {
            return true;
        } else if (alertConfig.isFeatureB() && TextUtils.equals("com.tencent.mm", pkgName)) {
            return true;
        } else if (alertConfig.isAdDismissed() && TextUtils.equals(AppConfig.DEFAULT_SMS_PACKAGE, pkgName)) {
            return true;
        }
        String log = "not show pkgName == " + pkgName;
        return false;
    }
}
