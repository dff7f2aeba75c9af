/*
 * Tracks battery level, plug type and temperature from battery-changed broadcasts, derives a
 * charging state and a remaining-time estimate from them, and posts every change to listeners
 * through each listener's own handler. register() must run before any broadcast arrives;
 * handleBatteryIntent then updates the fields and starts or cancels a one-second self-repeating
 * message while the battery is full and plugged in. That message adds the elapsed time to
 * ChargingTimeRecord, whose accumulated full-level time moves getChargingState from trickle to
 * full after ten minutes. The record mirrors its two values into a preference store and reloads
 * them whenever the in-memory copy is zero.
 */
package app.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import f.o.app.AppContext;
import app.settings.PrefsStore;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class BatteryMonitor {
    public static final int LEVEL_UNKNOWN = -1;
    private static final float TEMPERATURE_UNKNOWN = -1F;
    private static final int FULL_ENERGY = 100;

    private static final int ESTIMATE_MINUTES_FROM_CHARGING_FULL_TO_TRICKLE = 10;
    /**
     * Ten minutes is 600,000 ms, the full-level time that separates the trickle state from the
     * full state.
     */
    private static final long ESTIMATE_MILLI_SECENDS_FROM_CHARGING_FULL_TO_TRICKLE =
            ESTIMATE_MINUTES_FROM_CHARGING_FULL_TO_TRICKLE * 60 * 1000;

    /**
     * The only message code the handler acts on; any other code is ignored.
     */
    private static final int MESSAGE_UPDATE_CHARGING_TIME = 102;

    public static BatteryMonitor instance;

    /**
     * Percent from 0 to 100 after scaling by levelScale, or LEVEL_UNKNOWN until a broadcast
     * carries a valid level and scale.
     */
    public int batteryLevel = LEVEL_UNKNOWN;
    /**
     * Holds the raw EXTRA_LEVEL value, not the scaled percent, so it can be compared with
     * levelScale to detect a full battery.
     */
    public int previousLevel = -1;
    public int levelScale = -1;
    /**
     * Degrees Celsius, converted from the broadcast's tenths of a degree.
     */
    public float temperature = TEMPERATURE_UNKNOWN;
    public PlugType plugType = PlugType.UNKNOWN;

    public BroadcastReceiver receiver;
    public boolean registered;

    /**
     * Each callback is posted to the handler stored for its listener, so listeners run on that
     * handler's thread rather than the broadcast thread.
     */
    public ConcurrentHashMap<BatteryListener, Handler> listeners = new ConcurrentHashMap<>();

    /**
     * Created lazily, and the lock means concurrent first calls share one instance.
     */
    public synchronized static BatteryMonitor getInstance() {
        if (instance == null) {
            instance = new BatteryMonitor();
        }
        return instance;
    }

    public void addListener(BatteryListener listener) {
        addListenerOn(listener, null);
    }

    public void addListenerOn(BatteryListener listener, Handler handler) {
        synchronized (listeners) {
            // A null handler means main-thread delivery; adding the same listener again replaces
            // its handler instead of adding a second entry.
            listeners.put(listener, handler == null ? new Handler(Looper.getMainLooper()) : handler);
        }
    }

    public void removeListener(BatteryListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Get current battery level.
     * @return possible value from 0 to 100 or {@code #LEVEL_UNKNOWN}
     */
    public int getLevel() {
        return batteryLevel;
    }

    /**
     * Retrieve the time left in the charging process.
     * @return [0] equals how many hours left. [1] equals how many minutes left after integral hours.
     */
    public final int[] getRemainingTimeParts() {
        // Minutes start at -1, so unknown and discharging states give -1 from getRemainingMinutes,
        // while full gives 0.
        int[] parts = {0, -1};
        ChargingState state = getChargingState();

        if (state == ChargingState.STATE_CHARGING_SPEED ||
                state == ChargingState.STATE_CHARGING_CONTINUOUS) {

            // Assumes 100 seconds per missing percent plus 600 seconds for the trickle stage.
            // Example: level 50 gives 5,600 s, which is 1 h 33 min over USB, or 4,480 s (1 h 14
            // min) after the 0.8 factor.
            int remainingSeconds = (int) ((FULL_ENERGY - batteryLevel) * 100 + 600L);

            // Every plug type except USB, including AC, WIRELESS and ANY, gets the faster factor.
            if (plugType != PlugType.USB) {
                // Chargers other than USB are faster.
                remainingSeconds = (int)(remainingSeconds * 0.8F);
            }
            parts[0] = remainingSeconds / 3600;
            parts[1] = remainingSeconds % 3600 / 60;
        } else if (state == ChargingState.STATE_CHARGING_TRICKLE) {
            // Example: 270,000 ms accumulated leaves 330 s, which is 0 hours and 5 min 30 s,
            // rounded up below to 6 minutes.
            long remainingSeconds = (ESTIMATE_MILLI_SECENDS_FROM_CHARGING_FULL_TO_TRICKLE
                    - timeRecord.getAccumulatedTime()) / 1000;
            parts[0] = (int)(remainingSeconds / 3600);
            long tmp = remainingSeconds % 3600;

            long remainingSeconds2 = tmp % 60;
            int remainingMinutes2 = (int)(tmp / 60);
            // Partial minutes round up, so the estimate shows 0 only when no time is left.
            if (remainingSeconds2 != 0) {
                ++remainingMinutes2;
            }
            parts[1] = remainingMinutes2;
        } else if (state == ChargingState.STATE_CHARGING_FULL) {
            parts[0] = 0;
            parts[1] = 0;
        }
        return parts;
    }

    public int getRemainingMinutes() {
        int[] parts = getRemainingTimeParts();
        return parts[0] * 60 + parts[1];
    }

    /** @return True if phone is connected to power source. */
    public boolean isPlugged() {
        // Plug values that match no listed constant, including 0 for running on battery, map to
        // UNKNOWN and count as unplugged.
        return plugType != PlugType.UNKNOWN;
    }

    public ChargingState getChargingState() {
        // Checked first, so a level outside 0 to 100 is UNKNOWN even while plugged in.
        if (this.batteryLevel < 0 || this.batteryLevel > 100) {
            return ChargingState.STATE_UNKNOWN;
        }
        if (!isPlugged()) {
            return ChargingState.STATE_DISCHARGING;
        }
        if (this.batteryLevel <= 80) {
            return ChargingState.STATE_CHARGING_SPEED;
        } else if (this.batteryLevel < FULL_ENERGY) {
            return ChargingState.STATE_CHARGING_CONTINUOUS;
        } else if (timeRecord.getAccumulatedTime() < ESTIMATE_MILLI_SECENDS_FROM_CHARGING_FULL_TO_TRICKLE) {
            return ChargingState.STATE_CHARGING_TRICKLE;
        } else {
            return ChargingState.STATE_CHARGING_FULL;
        }
    }

    /**
     * Holding the map lock keeps iteration apart from add and remove, but a callback that is
     * already posted still runs after its listener is removed.
     */
    public final void notifyLevelChanged(int previousLevel, int incomingLevel) {
        synchronized (listeners) {
            for (final BatteryListener listener : ((AbstractMap<BatteryListener, Handler>) listeners).keySet()) {
                listeners.get(listener).post(new Runnable() {
                    @Override public void run() {
                        listener.onLevelChanged(previousLevel, incomingLevel);
                    }
                });
            }
        }
    }

    public final void notifyTemperatureChanged(final float previousTemperature, final float incomingTemperature) {
        synchronized (listeners) {
            for (final BatteryListener listener : ((AbstractMap<BatteryListener, Handler>) listeners).keySet()) {
                listeners.get(listener).post(new Runnable() {
                    @Override public void run() {
                        listener.onTemperatureChanged(previousTemperature, incomingTemperature);
                    }
                });
            }
        }
    }

    public final void notifyRemainingTimeChanged(final int minutes) {
        synchronized (listeners) {
            for (final BatteryListener listener : ((AbstractMap<BatteryListener, Handler>) listeners).keySet()) {
                listeners.get(listener).post(new Runnable() {
                    @Override public void run() {
                        listener.onRemainingTimeChanged(minutes);
                    }
                });
            }
        }
    }

    public final void notifyStateChanged(final ChargingState previousState, final ChargingState incomingState) {
        synchronized (listeners) {
            for (final BatteryListener listener : ((AbstractMap<BatteryListener, Handler>) listeners).keySet()) {
                listeners.get(listener).post(new Runnable() {
                    @Override public void run() {
                        listener.onStateChanged(previousState, incomingState);
                    }
                });
            }
        }
    }

    public final ChargingTimeRecord timeRecord = new ChargingTimeRecord();
    /**
     * Built with no looper argument, so it binds to the looper of the thread that constructs the
     * monitor. Removing pending messages before re-sending keeps a single tick queued when
     * handleBatteryIntent has also sent one.
     */
    public Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_UPDATE_CHARGING_TIME:
                    updateChargingTime();
                    handler.removeMessages(MESSAGE_UPDATE_CHARGING_TIME);
                    handler.sendEmptyMessageDelayed(MESSAGE_UPDATE_CHARGING_TIME, 1000L);
                    break;
                default:
                    break;
            }
        }
    };

    public BatteryMonitor() {
        new ConcurrentHashMap<>();
        // Every received intent goes to handleBatteryIntent, which filters on the action.
        receiver = new BroadcastReceiver() {

            @Override public void onReceive(Context context, Intent intent) {
                handleBatteryIntent(intent);
            }
        };
    }

    public final void handleBatteryIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // State and percent are captured before any field changes, so the notifications carry
            // the old values.
            final ChargingState previousState = getChargingState();
            final int previousPercent = batteryLevel;
            int incomingLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, LEVEL_UNKNOWN);
            levelScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, LEVEL_UNKNOWN);
            PlugType incomingPlugType = PlugType.fromValue(
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, PlugType.UNKNOWN.value));

            // Example: raw level 45 with scale 50 gives 90 percent. An invalid level or scale
            // keeps the previous percent.
            if (incomingLevel >= 0 && levelScale > 0) {
                batteryLevel = (incomingLevel * 100) / levelScale;
            }
            // Only a change in raw level or plug type triggers level, state and time
            // notifications; a broadcast that changes only temperature skips this block.
            if (previousLevel != incomingLevel || plugType != incomingPlugType) {
                plugType = incomingPlugType;
                // Time at full level counts per charge: unplugging or dropping below full starts
                // the trickle stage afresh next time.
                if (!isPlugged() || batteryLevel < FULL_ENERGY) {
                    timeRecord.resetAccumulatedTime();
                    timeRecord.resetLatestFullTime();
                }
                final ChargingState incomingState = getChargingState();
                notifyLevelChanged(previousPercent, batteryLevel);
                // Updated after the level notification and before the full check below, which
                // compares this raw value with the scale.
                previousLevel = incomingLevel;
                notifyStateChanged(previousState, incomingState);

                // Remaining time is only sent for the charging states, where the estimate is
                // defined.
                if ((incomingState != ChargingState.STATE_UNKNOWN)
                        && (incomingState != ChargingState.STATE_DISCHARGING)) {
                    int[] parts = getRemainingTimeParts();
                    notifyRemainingTimeChanged(parts[0] * 60 + parts[1]);
                }
            }
            // A full raw level while plugged in queues an immediate tick, which then repeats every
            // second; any other case cancels the ticks.
            if ((previousLevel == levelScale) && isPlugged()) {
                handler.sendEmptyMessage(MESSAGE_UPDATE_CHARGING_TIME);
            } else {
                handler.removeMessages(MESSAGE_UPDATE_CHARGING_TIME);
            }
            // The default of -10 gives -1, matching TEMPERATURE_UNKNOWN; for example, 315 becomes
            // 31.5.
            float incomingTemperature =
                    intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -10) / 10F;
            // The first broadcast usually notifies, with TEMPERATURE_UNKNOWN as the old value.
            if (incomingTemperature != temperature) {
                notifyTemperatureChanged(temperature, incomingTemperature);
                temperature = incomingTemperature;
            }
        }
    }

    /**
     * Adds the time since the last stored stamp, then restamps with the current time, so each
     * one-second tick adds about 1,000 ms. The first tick with no stamp only records one.
     */
    public final void updateChargingTime() {
        if (batteryLevel != FULL_ENERGY) {
            return;
        }
        long currentTime = System.currentTimeMillis();

        long latestFullTime = timeRecord.getLatestFullTime();
        if (latestFullTime != 0) {
            final ChargingState previousState = getChargingState();
            int preRemainingMin = getRemainingMinutes();
            timeRecord.addChargingTime(currentTime - latestFullTime);
            final ChargingState incomingState = getChargingState();
            final int incomingRmMin = getRemainingMinutes();
            if (preRemainingMin != incomingRmMin) {
                int[] parts = getRemainingTimeParts();
                notifyRemainingTimeChanged(parts[0] * 60 + parts[1]);
            }
            // The trickle-to-full change is only detected here, because no broadcast arrives when
            // time alone moves the state.
            if (previousState == ChargingState.STATE_CHARGING_TRICKLE
                    && incomingState == ChargingState.STATE_CHARGING_FULL) {
                notifyStateChanged(previousState, ChargingState.STATE_CHARGING_FULL);
                notifyRemainingTimeChanged(0);
            }
        }
        // Unplugging clears the stamp, so time spent off the charger is not added on the next
        // tick.
        if (!isPlugged()) {
            if (latestFullTime != 0) {
                timeRecord.resetLatestFullTime();
            }
        } else {
            timeRecord.recordFullTime(currentTime);
        }
    }

    /**
     * The flag makes repeat calls do nothing, and the lock keeps two threads from both registering
     * the receiver.
     */
    public synchronized void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        AppContext.getApplication().registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * Zero in either field means not yet loaded, so the getters then read the preference store.
     */
    public static class ChargingTimeRecord {
        public long latestFullTime;
        public long accumulatedMillis;
        /**
         * Two minutes (120,000 ms) between store writes, to limit writes from the one-second
         * ticks.
         */
        public long saveIntervalMillis = 120*1000L;
        public static PrefsStore prefs;

        public static PrefsStore getPrefs() {
            if (prefs == null) {
                prefs = PrefsStore.create(AppContext.getApplication(), "ChargingPrefs");
            }
            return prefs;
        }

        /**
         * Accumulated equals the added amount only when nothing was loaded or stored before, which
         * forces a first write. Example: adding 1,000 ms to nothing saves 1,000; later adds save
         * only when the total runs more than 120,000 ms ahead of the stored value.
         */
        public void addChargingTime(long millis) {
            if (accumulatedMillis == 0) {
                accumulatedMillis = getAccumulatedTime();
            }
            accumulatedMillis += millis;
            boolean forceSave = accumulatedMillis == millis;
            if (forceSave
                    || (accumulatedMillis - getPrefs().getLong(
                    PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY, 0) > saveIntervalMillis)) {
                getPrefs().putLong(PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY, accumulatedMillis);
            }
        }

        public long getAccumulatedTime() {
            if (accumulatedMillis == 0) {
                accumulatedMillis = getPrefs().getLong(
                        PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY, 0);
            }
            return accumulatedMillis;
        }

        /**
         * Clears both the memory copy and the store, so the next getAccumulatedTime reads 0.
         */
        public void resetAccumulatedTime() {
            accumulatedMillis = 0;
            getPrefs().putLong(PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY, 0);
        }

        public long getLatestFullTime() {
            if (latestFullTime == 0) {
                latestFullTime = getPrefs().getLong(PREFS_LATEST_TIME_OF_CHARGING_FULL, 0);
            }
            return latestFullTime;
        }

        public void resetLatestFullTime() {
            latestFullTime = 0;
            getPrefs().putLong(PREFS_LATEST_TIME_OF_CHARGING_FULL, latestFullTime);
        }

        /**
         * The memory value always updates, but the store only does when the new stamp is more than
         * two minutes past the stored one.
         */
        public void recordFullTime(long time) {
            latestFullTime = time;
            if (time - getPrefs().getLong(
                    PREFS_LATEST_TIME_OF_CHARGING_FULL, 0) > saveIntervalMillis) {
                getPrefs().putLong(PREFS_LATEST_TIME_OF_CHARGING_FULL, time);
            }
        }
    }

    public interface BatteryListener {
        /**
         * Called as {@code newLevel} changes.
         * @param oldLevel Old battery level, may be {@link BatteryMonitor#LEVEL_UNKNOWN}.
         * @param newLevel New battery level.
         */
        public void onLevelChanged(int oldLevel, int newLevel);

        /**
         * Called as {@code newState} changes.
         * @param oldState Old charging state.
         * @param newState new charging state.
         */
        public void onStateChanged(ChargingState oldState, ChargingState newState);

        /**
         * Called as {@code remainingMinute} changes.
         * @param remainingMinutes minutes before charging is full.
         */
        public void onRemainingTimeChanged(int remainingMinutes);

        /**
         * Called as {@code temperature} changes.
         * @param oldTemperature Old temperature.
         *                       It maybe {@code BatteryMonitor.TEMPERATURE_UNKNOWN}.
         * @param newTemperature New temperature.
         */
        public void onTemperatureChanged(float oldTemperature, float newTemperature);
    }

    /**
     * Battery charge type.
     */
    public static enum PlugType {
        /** The device is plugged in to a USB port for charging. */
        USB(BatteryManager.BATTERY_PLUGGED_USB),

        /** The device is plugged in to an AC charger. */
        AC(BatteryManager.BATTERY_PLUGGED_AC),

        /** The device is plugged in to a wireless pad for charging. */
        WIRELESS(BatteryManager.BATTERY_PLUGGED_WIRELESS),

        /** The device is plugged in to any charger. */
        ANY(7),

        /** Unknown plug-in type. */
        UNKNOWN(-1),
        ;

        /**
         * The raw EXTRA_PLUGGED value that fromValue matches against.
         */
        public int value;

        private PlugType(int value) {
            this.value = value;
        }

        /**
         * A linear search in declaration order; an unmatched value gives UNKNOWN.
         */
        public static PlugType fromValue(int value) {
            for (PlugType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Maps the states for {@code ChargingState}.
     * While plugged in:
     *    speed (level <= 80) -> continuous (level < 100) -> trickle (level = 100)
     *    -> full (after 10 minutes at full level)
     *
     * While unplugged:
     *    discharging (battery level from [0-100])
     *
     * ChargingState.UNKNOWN is used while the battery level is not known,
     * e.g. before any battery changed broadcast is received.
     */
    public static enum ChargingState {
        /** Unknown charging state. */
        STATE_UNKNOWN,
        /** Device is not connected to power source. */
        STATE_DISCHARGING,
        /** level is at most 80%, fast charging */
        STATE_CHARGING_SPEED,
        /** level is in range (80%,100%), full charging */
        STATE_CHARGING_CONTINUOUS,
        /** level is full and stop rushing, trickle charging */
        STATE_CHARGING_TRICKLE,
        /**level is 100% and has finished trickle charging, maintain battery */
        STATE_CHARGING_FULL,
    }

    /**
     * Key in the "ChargingPrefs" store for the accumulated full-level time in milliseconds.
     */
    public static final String PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY =
            "PREFS_ACCUMULATE_CHARGING_MILLI_SECOND_IN_FULL_ENERGY";
    /**
     * Key in the same store for the last full-level timestamp in epoch milliseconds.
     */
    public static final String PREFS_LATEST_TIME_OF_CHARGING_FULL =
            "PREFS_LATEST_TIME_OF_CHARGING_FULL";
}
