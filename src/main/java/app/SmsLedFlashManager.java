/*
 * Registers an SMS broadcast receiver only while the led_flash_sms_enable preference is true. init
 * applies the stored value and then follows changes, both through checkState. On each SMS the
 * monitor is started temporarily unless the flashlight is on or the monitor already runs.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import f.o.app.AppContext;
import app.flashlight.FlashlightManager;

public class SmsLedFlashManager {

    public static final SmsLedFlashManager instance = new SmsLedFlashManager();

    public final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an idle state triggers the temporary start; an active flash or running monitor
            // is left alone.
            if (!FlashlightManager.getInstance().isFlashOn() && (!MonitorController.getInstance().isRunning())) {
                MonitorController.getInstance().startTemporarily(1);
            }
        }
    };

    /**
     * Only the led_flash_sms_enable key changes registration; other keys are ignored.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("led_flash_sms_enable".equals(key)) {
                applyEnabled(SmsLedFlashManager.this, sharedPreferences.getBoolean("led_flash_sms_enable", false));
            }
        }
    };

    public static SmsLedFlashManager getInstance() {
        return instance;
    }


    public static void applyEnabled(SmsLedFlashManager obj, boolean z) {
        obj.checkState(z);
    }

    public final void checkState(boolean z) {
        String message = "checkState enable : " + z;
        if (z) {
            registerSmsReceiver();
        } else {
            unregisterSmsReceiver();
        }
    }

    public void init() {
        SharedPreferences sharedPreferences = AppContext.getApplication().getSharedPreferences("desktop.prefs", 0);
        
        // Registered before the initial read so no change after that read is missed.
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefListener);
        checkState(sharedPreferences.getBoolean("led_flash_sms_enable", false));
    }

    public final void registerSmsReceiver() {
        Context context = AppContext.getApplication();
        // A SecurityException from registration is swallowed, leaving the receiver unregistered
        // without an error.
        try {
            context.registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        } catch (SecurityException unused) {
        }
    }

    public final void unregisterSmsReceiver() {
        Context context = AppContext.getApplication();
        // Unregistering a receiver that was never registered throws; catching it lets a disabled
        // state be applied repeatedly.
        try {
            context.unregisterReceiver(smsReceiver);
        } catch (Exception unused) {
        }
    }
}
