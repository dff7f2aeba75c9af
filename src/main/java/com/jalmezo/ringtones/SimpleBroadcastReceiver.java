/*
 * BroadcastReceiver base that remembers whether it is registered, so unregister calls
 * unregisterReceiver only after register, and only once; the public registered flag can also be
 * set directly, which bypasses this tracking.
 */
package com.jalmezo.ringtones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class SimpleBroadcastReceiver extends BroadcastReceiver {
    public boolean registered = false;

    public boolean getRegistered() {
        return registered;
    }

    public void register(Context context, IntentFilter intentFilter) {
        context.registerReceiver(this, intentFilter);
        setRegistered(true);
    }

    public final void setRegistered(boolean b) {
        registered = b;
    }

    /**
     * Must be given the same Context that was passed to register.
     */
    public void unregister(Context context) {
        if (getRegistered()) {
            context.unregisterReceiver(this);
            setRegistered(false);
        }
    }
}
