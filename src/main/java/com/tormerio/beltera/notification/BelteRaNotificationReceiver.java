package com.tormerio.beltera.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.beltera.notification.ChargingNotifier;

/**
 * Receives the taps on the charging notifications and hands them to ChargingNotifier.
 */
public class BelteRaNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            ChargingNotifier.getInstance().handleAction(intent);
        }
    }
}
