/*
 * Forwards every broadcast it receives to NotificationScheduler.onAlarmFired, without reading the
 * intent or its extras.
 */
package com.zensano.cn.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.base.core.notification.NotificationScheduler;

public class NotificationAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationScheduler.onAlarmFired();
    }
}
