package app.base.core.notification;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zensano.cn.R;
import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.notification.NotificationAlarmReceiver;

import f.o.app.AppContext;

/**
 * The reminder: an alarm a day after the app was last started reaches NotificationAlarmReceiver,
 * which shows a notification that opens the app, and the next alarm is set.
 */
public class NotificationScheduler {

    public static final long INTERVAL = AlarmManager.INTERVAL_DAY;
    public static final String CHANNEL_ID = "reminder";
    public static final int NOTIFICATION_ID = 1001;

    /**
     * Sets (or moves) the one reminder alarm to INTERVAL from now.
     */
    public static void schedule(Context context) {
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + INTERVAL, operation);
    }

    public static void onAlarmFired() {
        Context context = AppContext.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, JalmeZoActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(NOTIFICATION_ID, builder.build());
        schedule(context);
    }
}
