package com.zensano.cn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service (GuardService starts it below Android O while a feature needs the process):
 * it does no work of its own and asks to be restarted when the system kills it.
 */
public class PermanentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
