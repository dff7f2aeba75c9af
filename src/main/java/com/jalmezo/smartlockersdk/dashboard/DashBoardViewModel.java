/*
 * Activity-scoped dashboard state: battery level, remaining charge minutes, charging flag, clock
 * text and date text, each in its own LiveData. The constructor seeds the battery values from the
 * BatteryMonitor singleton and subscribes a listener for later changes, formats the current time
 * and date, and registers a minute-tick receiver on the application context. onCleared unregisters
 * the receiver and removes the listener, so both live exactly as long as this view model.
 */
package com.jalmezo.smartlockersdk.dashboard;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import f.o.app.AppContext;
import app.charging.BatteryMonitor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DashBoardViewModel extends ViewModel {
    public final MutableLiveData<Integer> batteryLevel = new MutableLiveData<>();
    public final MutableLiveData<Integer> remainingMinutes = new MutableLiveData<>();
    public final MutableLiveData<String> dateText = new MutableLiveData<>();
    public final MutableLiveData<String> timeText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> charging = new MutableLiveData<>();

    /**
     * Kept so onCleared can remove the same instance it added.
     */
    public BatteryMonitor.BatteryListener batteryListener;

    /**
     * ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered in
     * code, so the clock is refreshed here.
     */
    public final BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                refreshTime(DashBoardViewModel.this);
            }
        }
    };

    public DashBoardViewModel() {
        initBatteryState();
        updateTimeAndDate();
        // Registered on the application context, not an activity, which is why onCleared must
        // unregister it.
        AppContext.getApplication().registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public static void refreshTime(DashBoardViewModel model) {
        model.updateTimeAndDate();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        AppContext.getApplication().unregisterReceiver(timeTickReceiver);
        BatteryMonitor.getInstance().removeListener(batteryListener);
    }

    public MutableLiveData<Integer> getBatteryLevel() {
        return batteryLevel;
    }

    public MutableLiveData<String> getDateText() {
        return dateText;
    }

    public MutableLiveData<Boolean> isCharging() {
        return charging;
    }

    public MutableLiveData<Integer> getRemainingMinutes() {
        return remainingMinutes;
    }

    public MutableLiveData<String> getTimeText() {
        return timeText;
    }

    public final void initBatteryState() {
        int level = BatteryMonitor.getInstance().getLevel();
        // setValue is only allowed on the main thread, so construction and the listener callbacks
        // below must run there.
        getBatteryLevel().setValue(level);
        getRemainingMinutes().setValue(BatteryMonitor.getInstance().getRemainingMinutes());
        boolean charging = BatteryMonitor.getInstance().isPlugged();
        isCharging().setValue(charging);
        BatteryMonitor.getInstance().addListener(batteryListener = new BatteryMonitor.BatteryListener() {
            @Override
            public void onLevelChanged(int oldVal, int newVal) {
                getBatteryLevel().setValue(newVal);
            }

            @Override
            public void onTemperatureChanged(float oldVal, float newVal) {

            }

            @Override
            public void onStateChanged(BatteryMonitor.ChargingState oldState, BatteryMonitor.ChargingState newState) {
                // The plugged state is read back from the monitor rather than taken from newState.
                boolean charging = BatteryMonitor.getInstance().isPlugged();
                isCharging().setValue(charging);
            }

            @Override
            public void onRemainingTimeChanged(int newVal) {
               getRemainingMinutes().setValue(newVal);
            }
        });
    }

    public final void updateTimeAndDate() {
        Date date = new Date();
        // Uses HH:mm only when the system 12/24 setting is "24"; any other value, unset included,
        // gives hh:mm with no AM/PM marker, so 15:05 shows as "03:05".
        String formatStr = "24".equals(Settings.System.getString(AppContext.getApplication().getContentResolver(), Settings.System.TIME_12_24)) ? "HH:mm" : "hh:mm";
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatStr, Locale.getDefault());
        String res = dateFormat.format(date);
        getTimeText().setValue(res);

        // Month/day followed by the full weekday name, in the default locale.
        SimpleDateFormat secondFormat = new SimpleDateFormat("MM/dd EEEE", Locale.getDefault());
        String dateRes = secondFormat.format(date);
        getDateText().setValue(dateRes);
    }
}
