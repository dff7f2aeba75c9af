/*
 * Posts and cancels two notifications. 2030 is an ongoing bar that shows battery level and time to
 * full. 2031 is a report prompt that holds the BelteRa in report. Taps on either are sent as
 * broadcasts to BelteRaNotificationReceiver with an action string. handleAction maps those strings
 * to opening the report at once or, behind a keyguard, after the keyguard is dismissed through
 * DelayedTask. One shared instance is created lazily by getInstance.
 */
package app.beltera.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.tormerio.beltera.BelteRa;
import com.tormerio.beltera.R;
import com.tormerio.beltera.notification.BelteRaNotificationReceiver;
import com.jalmezo.lock.lockscreen.DismissKeyguradActivity;

import app.charging.BatteryMonitor;
import app.beltera.BelteRaManager;
import app.beltera.DelayedTask;
import app.report.ui.BelteRaLauncher;
import app.report.ui.UiUtils;
import f.o.app.AppContext;

public class ChargingNotifier {

    private static final String CHANNEL_ID = "charging";
    /**
     * volatile lets the double-checked getInstance publish one fully built instance across
     * threads.
     */
    public volatile static ChargingNotifier instance;

    public Context context = AppContext.getApplication();
    /**
     * Read by the push action; ReportConfig sets it when it posts the report notification.
     */
    public BelteRa report;

    /**
     * Filled lazily by buildNotification; the static post and cancel helpers fetch their own.
     */
    public NotificationManager notificationManager;

    public static ChargingNotifier getInstance() {

        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating one.
            synchronized (ChargingNotifier.class) {

                if (instance == null) {
                    instance = new ChargingNotifier();
                }
            }
        }
        return instance;
    }

    public void showChargingNotification() {
        postNotification(2030, buildNotification());
    }

    public void cancelChargingNotification() {
        cancelNotification(2030);
    }

    public void cancelReportNotification() {
        cancelNotification(2031);
    }

    public final void closeSystemDialogs() {
        // Closes the notification shade and other system dialogs before a tap opens anything.
        Intent it = new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        context.sendBroadcast(it);
    }

    public static boolean postNotification(final int id, final Notification notification) {
        // A null from buildNotification ends here as false.
        if (notification == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // From Android 8 a notification shows only on a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The platform allows re-creating the same channel id on every post, which keeps
                // the channel present before notify.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        AppContext.getApplication().getString(R.string.acb_charging_report_title), NotificationManager.IMPORTANCE_LOW));
            }
            notificationManager.notify(id, notification);
            return true;
        } catch (Exception e) {
            // Any failure from the manager is reported as false rather than thrown.
            return false;
        }
    }

    public static boolean cancelNotification(final int id) {
        NotificationManager notificationManager = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            notificationManager.cancel(id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final Notification buildNotification() {

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        RemoteViews customContentView = new RemoteViews(context.getPackageName(), R.layout.notification_bar_charging_state);
        // The button and the whole content area send the same action, so both open the report.
        customContentView.setOnClickPendingIntent(R.id.charging_state_button, createPendingIntent("action_charging_state_bar"));
        customContentView.setOnClickPendingIntent(R.id.content_view, createPendingIntent("action_charging_state_bar"));

        int currentLevel = BatteryMonitor.getInstance().getLevel();
        String cur_level_Str = String.valueOf(currentLevel) + "%";
        String title = AppContext.getApplication().getString(R.string.acb_charging_report_notification_resident_bar_title, cur_level_Str);

        String sub_title;
        // Example: at 80% with 45 minutes left, the subtitle shows the time formatted from 2700000
        // ms; at 80% with 0 or fewer minutes, or at 100%, it shows the fully charged text.
        if (currentLevel < 100) {
            int chargingRemainingMinutes = BatteryMonitor.getInstance().getRemainingMinutes();
            if (chargingRemainingMinutes > 0) {
                String durationStr = UiUtils.formatChargingDuration(chargingRemainingMinutes * 60000L);
                sub_title = AppContext.getApplication().getString(R.string.acb_charging_report_fully_charge_left, durationStr);
            } else {
                sub_title = AppContext.getApplication().getString(R.string.acb_charging_report_fully_charged);
            }
        } else {
            sub_title = AppContext.getApplication().getString(R.string.acb_charging_report_fully_charged);
        }

        customContentView.setTextViewText(R.id.charging_state_title, title);
        customContentView.setTextViewText(R.id.charging_state_subtitle, sub_title);

        // create Notification
        Notification notification;
        try {
            // Ongoing, so it stays in place while charging until cancelChargingNotification
            // removes it.
            notification = new NotificationCompat.Builder(context, CHANNEL_ID).setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.charging_report_notification_resident_bar_small_icon)
                    .setWhen(0)
                    .setContent(customContentView)
                    .build();
        } catch (Exception e) {
            // A build failure yields null, which postNotification turns into false.
            return null;
        }

        return notification;
    }

    /**
     * The report notification (2031): a tap opens the held report through handleAction.
     */
    public final Notification buildReportNotification() {
        // Unlike 2030, this one is not ongoing and clears itself when tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.charging_report_notification_resident_bar_small_icon)
                .setContentTitle(context.getString(R.string.acb_charging_report_push_title))
                .setContentText(context.getString(R.string.acb_charging_report_push_content))
                .setContentIntent(createPendingIntent("action_charging_report_push"))
                .setAutoCancel(true)
                .build();
    }

    public final PendingIntent createPendingIntent(String action) {
        // The current time cut to an int gives a new request code on each call, so each
        // PendingIntent is kept apart from earlier ones.
        int requestCode = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, BelteRaNotificationReceiver.class);
        intent.setAction(action);
        // Newer Android versions need a mutability flag to create a PendingIntent; FLAG_IMMUTABLE
        // supplies it.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void handleAction(Intent intent) {

        closeSystemDialogs();

        switch (intent.getAction()) {
            case "action_charging_state_bar":
                BelteRaManager.getInstance().logEvent("ChargeReport_Charging_Shown", true, "From", "Bar");

                boolean isKeyguardLocked = UiUtils.isKeyguardLocked(AppContext.getApplication(), false);
                // When unlocked, the report opens now. When locked, the keyguard is asked to go,
                // and its dismiss broadcast has 30 s to run the launch before it is dropped.
                if (!isKeyguardLocked) {
                    BelteRaLauncher.startBelteRa(BelteRaManager.getInstance().createBelteRa());
                } else {
                    DismissKeyguradActivity.launchWithDismissExtra(context);
                    DelayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The report is built when the task runs, so it covers the session up
                            // to the unlock.
                            BelteRaLauncher.startBelteRa(BelteRaManager.getInstance().createBelteRa());
                        }
                    }, 30 * 1000);
                }
                break;

            case "action_charging_report_push":
                BelteRaManager.getInstance().logEvent("ChargeReport_Report_Clicked", true);

                boolean isKeyguardBelteRaSet = UiUtils.isKeyguardLocked(AppContext.getApplication(), false);
                // Opens the report held in report and removes 2031 first; the source tag tells an
                // unlocked tap from a locked one.
                if (!isKeyguardBelteRaSet) {
                    cancelReportNotification();
                    BelteRaLauncher.startBelteRaUnplug(report, "Unplug_Unlocked");
                } else {
                    DismissKeyguradActivity.launchWithDismissExtra(context);
                    DelayedTask.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelReportNotification();
                            BelteRaLauncher.startBelteRaUnplug(report, "Unplug_Locked");
                        }
                    }, 30*1000);
                }
                break;
        }
    }

}
