/*
 * Drives a lock-screen status bar that shows the clock, battery level and charging state, wifi
 * strength, mobile data type, cell signal, airplane mode and ringer mode. Inputs come from
 * StatusMonitor callbacks, a BatteryMonitor listener, time-tick and wifi-scan broadcasts, a
 * settings observer, a telephony listener and screen on/off events from EventBus, and each feeds a
 * small update method that sets view visibility or images. onFinishInflate binds the child views,
 * onAttachedToWindow builds the monitor and registers every source, and onDetachedFromWindow
 * releases them. Airplane, wifi and mobile-data updates call one another in a chain, so one change
 * refreshes all three icons.
 */
package com.jalmezo.lock.lockscreen.locker.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmezo.lock.R;

import app.charging.BatteryMonitor;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.ui.popup.PopupSettings;
import app.ui.popup.status.StatusMonitor;
import app.ui.popup.status.permission.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class StatusBar extends RelativeLayout implements StatusMonitor.Listener, EventListener {

    private TextView timeText;

    private TextView batteryText;

    private ImageView wifiIcon;

    /**
     * Set only by updateWifi; the scan receiver shows a strength icon only while this is true, so
     * a scan result cannot reveal the icon once wifi is off or airplane mode is on.
     */
    private boolean wifiVisible = false;

    private TextView mobileDataText;

    private ImageView mobileStrengthIcon;

    private ImageView airplaneIcon;

    private ImageView soundIcon;

    private ImageView chargingIcon;

    private StatusMonitor connectivityMonitor;

    private StatusBarBatteryIndicator batteryIndicator;

    /**
     * Guards startPhoneListening and stopPhoneListening so repeated attach or screen_on events
     * register the telephony listener only once.
     */
    private boolean phoneListening = false;

    private PhoneSignalListener phoneStateListener;

    /**
     * Bound to the main looper, so the settings observer and the delayed rescan both run on the UI
     * thread where views may be touched.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Indexed by the wifi level from calculateSignalLevel with three buckets, so it must keep
     * exactly three entries (indices 0 to 2).
     */
    private int[] wifiStrengthIcons = new int[]{
            R.drawable.status_wifi_strength_1,
            R.drawable.status_wifi_strength_2,
            R.drawable.status_wifi_strength_3};

    /**
     * Index 0 is the no-signal icon; indices 1 to 4 are chosen by the GSM strength thresholds in
     * PhoneSignalListener.
     */
    private int[] signalStrengthIcons = new int[]{
            R.drawable.status_signal_disable,
            R.drawable.status_signal_strength_1,
            R.drawable.status_signal_strength_2,
            R.drawable.status_signal_strength_3,
            R.drawable.status_signal_strength_4,
    };

    {
        // Runs before the constructor body, so the listener already exists when onAttachedToWindow
        // calls startPhoneListening.
        phoneStateListener = new PhoneSignalListener();
    }

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Level and charging-state changes both redraw the battery text, indicator and charging icon;
     * remaining-time and temperature events are ignored.
     */
    private BatteryMonitor.BatteryListener powerListener = new BatteryMonitor.BatteryListener() {
        @Override
        public void onLevelChanged(int current, int max) {
            updateBattery();
        }

        @Override
        public void onRemainingTimeChanged(int sec) {

        }

        @Override
        public void onStateChanged(BatteryMonitor.ChargingState oldState,
                                   BatteryMonitor.ChargingState newState) {
            updateBattery();
        }

        @Override
        public void onTemperatureChanged(float temperatureCelcius, float voltage) {

        }
    };

    /**
     * Returns the percentage from BatteryMonitor; when that is zero or below, it reads the sticky
     * ACTION_BATTERY_CHANGED intent, which a null receiver returns without registering anything.
     */
    private int getBatteryPercentage() {
        int level = BatteryMonitor.getInstance().getLevel();
        // Fall back to the sticky battery broadcast when the monitor has no level yet
        if (level <= 0) {
            Intent intent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent != null) {
                int offSet = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Scales the raw level to 0..100, for example level 45 on scale 50 gives 45 * 100
                // / 50 = 90; integer division drops any fraction.
                level = offSet * 100 / scale;
            }
        }

        return level;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPhoneListening();
        // Screen events pause telephony listening while the screen is off and resume it when it
        // turns on; see onReceive.
        EventBus.register("screen_on", this);
        EventBus.register("screen_off", this);

        // Must be created before the update calls below, because each of them reads state from
        // connectivityMonitor.
        connectivityMonitor = new StatusMonitor(getContext());
        connectivityMonitor.addListener(this);

        // Draws every indicator once now, since the listeners registered afterwards fire only on
        // later changes.
        updateTime();
        updateAirplaneMode();
        updateRingMode();
        updateWifi();

        updateBattery();
        BatteryMonitor.getInstance().addListener(powerListener);

        getContext().registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        // Watching the 12/24-hour setting redraws the clock as soon as the user switches format,
        // rather than waiting up to a minute for the next time tick.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), false, mTimeObserver);
        getContext().registerReceiver(mWifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPhoneListening();
        // A single call drops both the screen_on and screen_off registrations made on attach.
        EventBus.unregister(this);
        if (connectivityMonitor != null) {
            connectivityMonitor.destroy();
            connectivityMonitor = null;
        }
        BatteryMonitor.getInstance().removeListener(powerListener);
        getContext().unregisterReceiver(mTimeTickReceiver);
        getContext().getContentResolver().unregisterContentObserver(mTimeObserver);
        getContext().unregisterReceiver(mWifiReceiver);
        // Cancels any pending delayed wifi rescan, so a scan is not started after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, which is the only precision the hh:mm clock needs.
     */
    private BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    };

    private ContentObserver mTimeObserver = new ContentObserver(handler) {
        public void onChange(boolean bool) {
            updateTime();
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must run before the view is attached, because every update method writes
        // to these fields without a null check.
        timeText = (TextView) findViewById(R.id.tv_time);
        batteryText = (TextView) findViewById(R.id.tv_battery);
        wifiIcon = (ImageView) findViewById(R.id.iv_wifi);
        mobileDataText = (TextView) findViewById(R.id.tv_mobile_data);
        mobileStrengthIcon = (ImageView) findViewById(R.id.iv_mobile_strength);
        airplaneIcon = (ImageView) findViewById(R.id.iv_airplane);
        soundIcon = (ImageView) findViewById(R.id.iv_sound);
        chargingIcon = (ImageView) findViewById(R.id.iv_battery_charging);
        batteryIndicator = (StatusBarBatteryIndicator) findViewById(R.id.battery_indicator);
    }

    /**
     * Returning true from both touch methods makes the bar consume every touch, so neither its
     * children nor views behind it get gestures that start on the bar.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onStateChanged(StatusMonitor.Item item, int state) {
        switch (item) {
            case RINGMODE:
                updateRingMode();
                break;
            case AIRPLANE_MODE:
                updateAirplaneMode();
                break;
            case WIFI:
                updateWifi();
                break;
            case MOBILE_DATA:
                updateMobileData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(String event, BundleStore data) {
        switch (event) {
            case "screen_on":
                startPhoneListening();
                break;
            case "screen_off":
                stopPhoneListening();
                break;
            default:
                break;

        }
    }

    private void updateRingMode() {
        // Ringer state 0 shows the silent icon and 1 the vibrate icon; any other value hides the
        // icon, so normal ring mode shows nothing.
        if (connectivityMonitor.getState(StatusMonitor.Item.RINGMODE) == 0) {
            soundIcon.setVisibility(VISIBLE);
            soundIcon.setImageResource(R.drawable.status_silence);
        } else if (connectivityMonitor.getState(StatusMonitor.Item.RINGMODE) == 1) {
            soundIcon.setVisibility(VISIBLE);
            soundIcon.setImageResource(R.drawable.status_vibrate);
        } else {
            soundIcon.setVisibility(GONE);
        }
    }

    private void updateBattery() {
        int percentage = getBatteryPercentage();
        batteryIndicator.setPercentage(percentage);

        String batteryInfoText;
        // Pads to a similar width for the battery text: 7 becomes "  7% ", 42 becomes "42% ", and
        // 100 is written as "100" with no percent sign.
        if (percentage == 100) {
            batteryInfoText = "100";
        } else if (percentage < 10) {
            batteryInfoText = "  " + percentage + "% ";
        } else {
            batteryInfoText = "" + percentage + "% ";
        }

        batteryText.setText(batteryInfoText);

        // The charging icon follows whether power is plugged in, not whether the level is rising.
        if (BatteryMonitor.getInstance().isPlugged()) {
            chargingIcon.setVisibility(VISIBLE);
        } else {
            chargingIcon.setVisibility(GONE);
        }
    }

    private void updateMobileData() {
        // The data label shows only when airplane mode is off, mobile data is on and wifi state is
        // 0, so a wifi connection hides the mobile indicator.
        if (connectivityMonitor.getState(StatusMonitor.Item.AIRPLANE_MODE) == 0
                && connectivityMonitor.getState(StatusMonitor.Item.MOBILE_DATA) == 1
                && connectivityMonitor.getState(StatusMonitor.Item.WIFI) == 0
                ) {
            mobileDataText.setVisibility(VISIBLE);
        } else {
            mobileDataText.setVisibility(GONE);
        }
    }

    private void updateAirplaneMode() {
        // In airplane mode the signal bars and data label are hidden; leaving it shows the bars
        // again, but the data label is restored only by updateMobileData through updateWifi below.
        if (connectivityMonitor.getState(StatusMonitor.Item.AIRPLANE_MODE) == 1) {
            airplaneIcon.setVisibility(VISIBLE);
            mobileStrengthIcon.setVisibility(GONE);
            mobileDataText.setVisibility(GONE);
        } else {
            airplaneIcon.setVisibility(GONE);
            mobileStrengthIcon.setVisibility(VISIBLE);
        }
        // Wifi visibility depends on airplane mode, so it is recomputed here, and updateWifi in
        // turn refreshes the mobile data label.
        updateWifi();
    }

    private void updateWifi() {
        if (connectivityMonitor.getState(StatusMonitor.Item.AIRPLANE_MODE) != 1) {
            // Any positive wifi state counts as on; this decides visibility only, while the
            // strength image is set by the scan receiver.
            if (connectivityMonitor.getState(StatusMonitor.Item.WIFI) > 0) {
                wifiVisible = true;
                wifiIcon.setVisibility(VISIBLE);
            } else {
                wifiVisible = false;
                wifiIcon.setVisibility(GONE);
            }
        } else {
            wifiVisible = false;
            wifiIcon.setVisibility(GONE);
        }
        updateMobileData();
    }

    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Scan results are read only when both wifi permissions are held; otherwise the
            // broadcast is ignored and no further scan is scheduled.
            if (!PermissionUtils.hasPermission(android.Manifest.permission.ACCESS_WIFI_STATE)
                    || !PermissionUtils.hasPermission(android.Manifest.permission.CHANGE_WIFI_STATE)) {
                return;
            }
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> scanResults = wifiManager.getScanResults();
            if (scanResults == null) {
                return;
            }
            boolean connectFound = false;

            // Show the signal level of the scan result matching the connected access point
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                if (wifiManager.getConnectionInfo() != null && scanResult != null) {
                    if (scanResult.BSSID != null && scanResult.BSSID.equals(wifiManager.getConnectionInfo().getBSSID())) {
                        connectFound = true;
                        // Maps RSSI into three buckets, 0 to 2; the clamp keeps the index within
                        // wifiStrengthIcons whatever the returned value.
                        int level = WifiManager.calculateSignalLevel(scanResult.level, 3);
                        if (level < 0) {
                            level = 0;
                        } else if (level > 2) {
                            level = 2;
                        }
                        if (wifiVisible) {
                            wifiIcon.setVisibility(VISIBLE);
                            wifiIcon.setImageResource(wifiStrengthIcons[level]);
                        }
                    }
                }
            }

            if (!connectFound) {
                wifiIcon.setVisibility(GONE);
            }

            // Each scan result schedules another scan five seconds later, and that scan's
            // broadcast returns here, so refreshes keep repeating while PopupSettings is enabled.
            if (PopupSettings.isEnabled()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wifiManager.startScan();
                    }
                }, 5000);
            }

        }
    };

    /**
     * Both telephony callbacks return at once unless this returns true, so signal bars and the
     * network label change only when it does.
     */
    private boolean isTelephonyEnabled() {
        return false;
    }

    private class PhoneSignalListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            if (!isTelephonyEnabled()) {
                return;
            }

            // The GSM value is an ASU reading from 0 to 31, with 99 meaning unknown; the variable
            // is then reused to hold a drawable id.
            int level = signalStrength.getGsmSignalStrength();

            // Thresholds: 12 or more gives four bars, 8 to 11 three, 5 to 7 two, 3 and 4 one; 0 to
            // 2 or 99 shows the no-signal icon, for example 10 picks signalStrengthIcons[3].
            if (level > 2 && level != 99) {
                if (level >= 12) {
                    level = signalStrengthIcons[4];
                } else if (level >= 8) {
                    level = signalStrengthIcons[3];
                } else if (level >= 5) {
                    level = signalStrengthIcons[2];
                } else {
                    level = signalStrengthIcons[1];
                }
            } else {
                level = signalStrengthIcons[0];
            }

            mobileStrengthIcon.setImageResource(level);
        }

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            if (!isTelephonyEnabled()) {
                return;
            }

            // Each network type maps to a 2G, 3G or 4G label; any type not listed, including newer
            // ones, falls to the unknown label.
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    mobileDataText.setText(R.string.locker_2g);
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    mobileDataText.setText(R.string.locker_4g);
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    mobileDataText.setText(R.string.locker_3g);
                    break;
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    mobileDataText.setText(R.string.locker_2g);
                    break;
                default:
                    mobileDataText.setText(R.string.locker_unkown);
                    break;
            }
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

        }
    }

    private void startPhoneListening() {
        if (!phoneListening) {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService
                    (Context.TELEPHONY_SERVICE);

            // Call state is requested, but its callback does nothing; only signal strength and
            // data-connection events change the views.
            telephonyManager.listen(phoneStateListener, PhoneSignalListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                    | PhoneStateListener.LISTEN_CALL_STATE);
            phoneListening = true;
        }
    }

    private void stopPhoneListening() {
        if (phoneListening) {
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService
                    (Context.TELEPHONY_SERVICE);

            // LISTEN_NONE removes all callbacks for this listener at once.
            telephonyManager.listen(phoneStateListener, PhoneSignalListener.LISTEN_NONE);
            phoneListening = false;
        }
    }

    private void updateTime() {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(System.currentTimeMillis());

        SimpleDateFormat dateFm = new SimpleDateFormat();
        String pattern;
        // Picks the pattern from the user's 24-hour setting: 14:05 shows as "14:05" in 24-hour
        // mode and "02:05" otherwise, with no AM/PM marker.
        if (android.text.format.DateFormat.is24HourFormat(getContext())) {
            pattern = "HH:mm";
        } else {
            pattern = "hh:mm";
        }
        dateFm.applyPattern(pattern);

        // The formatter uses the default time zone and locale, so the shown time follows the
        // device settings.
        String onTime = dateFm.format(time.getTime());
        timeText.setText(onTime);
    }
}
