/*
 * Tracks the device's used-memory percentage and publishes a displayed level to weakly held
 * listeners. A singleton built at class load takes a first sample, registers a screen-state
 * receiver and starts a handler loop that, while the screen is on, resamples every 180 seconds and
 * notifies listeners when the displayed value changes. startTracking lowers the displayed level to
 * a target, marks the monitor busy and starts a memory scan. When the scan ends, onMemorySampled
 * clears busy, records the sample time and reports a drop. For ten minutes after that, the
 * displayed level blends from the target back to the measured level.
 */
package device.memory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.tormerio.device.clean.memory.HSAppMemory;

import app.device.clean.memory.sync.HSAppMemorySyncer;
import f.o.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MemoryLevelMonitor {

    /**
     * Created eagerly, so the constructor's calls to SystemStatus and AppContext run as soon as
     * the class is first used.
     */
    public static MemoryLevelMonitor instance = new MemoryLevelMonitor();

    /**
     * True from startTracking until onMemorySampled. While it is set, handler messages skip
     * sampling and only reschedule.
     */
    public boolean busy;
    public int baseLevel;
    /**
     * Equals baseLevel except inside the ten-minute blend window, or right after startTracking
     * overwrites it.
     */
    public int displayedLevel;

    public int targetLevel;

    /**
     * Stays -1 until the first scan completes. startTracking treats any value of zero or below as
     * unknown.
     */
    public int memoryDrop = -1;

    /**
     * Starts below -600000 so that uptime minus this value always exceeds the ten-minute window,
     * and the first update shows baseLevel directly.
     */
    public long lastSampleTime = -600001L;

    public boolean screenOn;

    /**
     * Listeners are held weakly, so registering does not keep them alive. References that have
     * been cleared are skipped but stay in the list. All access synchronizes on the list itself.
     */
    public final List<WeakReference<MemoryLevelListener>> listeners = new ArrayList<>(3);

    /**
     * The no-argument Handler binds to the looper of the thread that first touches this class, so
     * that thread must have a looper.
     */
    public Handler handler = new Handler() {
        // Minimum spacing between samples in sampleIfDue, and also the unit of the 180-second
        // reschedule delay.
        private static final long UPDATE_TIME_INTERVAL = 1000;

        public long lastUpdateTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A scan is in progress, so this leaves displayedLevel alone but keeps the loop alive.
            if (busy) {
                scheduleNext();
                return;
            }

            switch (msg.what) {
                case 1: {
                    sampleIfDue();
                    scheduleNext();
                }
            }
        }

        // Reschedules only while the screen is on. After onScreenOff the loop stops until
        // onScreenOn posts a new message. The delay is 1000 * 10 * 18 = 180000 ms.
        public final void scheduleNext() {
            if (screenOn) {
                sendEmptyMessageDelayed(1, UPDATE_TIME_INTERVAL * 10 * 18);
            }
        }

        // Drops any update that comes within one second of the previous one, for example screen-on
        // and user-present broadcasts arriving back to back.
        public final void sampleIfDue() {
            long currentTime = SystemClock.uptimeMillis();
            if (currentTime - lastUpdateTime < UPDATE_TIME_INTERVAL) {
                return;
            }
            lastUpdateTime = currentTime;
            updateDisplayedLevel();
        }

        public final void updateDisplayedLevel() {
            baseLevel = SystemStatus.getInstance().getUsedMemoryPercent();

            int previousDisplayed = displayedLevel;

            long currentTime = SystemClock.uptimeMillis();
            if (currentTime - lastSampleTime > 600000L) {
                displayedLevel = baseLevel;
            } else {
                // blend from the boosted target back to the measured level over ten minutes
                float progressPercent = (currentTime - lastSampleTime) / 600000f;

                // Example: 150000 ms after a scan, progress is 0.25. With base 70 and target 40,
                // this gives 17.5 + 30 = 47.5, which rounds to 48.
                float addition = baseLevel * progressPercent;
                float darken = (1 - progressPercent) * targetLevel;
                displayedLevel = Math.round(addition + darken);
            }

            // Listeners are told only when the rounded value changes, and they are called while
            // the list lock is held.
            if (previousDisplayed != displayedLevel) {
                synchronized (listeners) {
                    for (WeakReference<MemoryLevelListener> reference : listeners) {
                        MemoryLevelListener listener = reference.get();
                        if (listener != null) {
                            listener.onLevelChanged(displayedLevel);
                        }
                    }
                }
            }
        }
    };

    public static MemoryLevelMonitor getInstance() {
        return instance;
    }

    public MemoryLevelMonitor() {
        // The first sample is taken before the loop starts, so getDisplayedLevel has a value
        // immediately.
        baseLevel = displayedLevel = SystemStatus.getInstance().getUsedMemoryPercent();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Both SCREEN_ON and USER_PRESENT restart the loop. The one-second guard in sampleIfDue
        // absorbs the pair.
        BroadcastReceiver screenStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    onScreenOff();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    onScreenOn();
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    onScreenOn();
                }
            }
        };
        AppContext.getApplication().registerReceiver(screenStateReceiver, filter);

        onScreenOn();
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice.
     */
    public void addListener(MemoryLevelListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    public int getDisplayedLevel() {
        return displayedLevel;
    }

    public void onMemorySampled(long memory) {
        int availMemPercent = SystemStatus.getInstance().getUsedMemoryPercent();
        if (availMemPercent > 0) {
            // Converts the scanned amount to a percent of total memory and subtracts it from
            // baseLevel. Example: base 70 and 1.5 GiB of 6 GiB gives 25, so the drop is 45.
            memoryDrop = baseLevel - Math.round(memory * 100f / SystemStatus.getInstance().getTotalMemory());
        } else {
            memoryDrop =  baseLevel - 0;
        }

        busy = false;
        // Starts the ten-minute blend window that updateDisplayedLevel measures against.
        lastSampleTime = SystemClock.uptimeMillis();

        synchronized (listeners) {
            for (WeakReference<MemoryLevelListener> reference : listeners) {
                MemoryLevelListener listener = reference.get();
                if (listener != null) {
                    listener.onMemoryDropped(memoryDrop);
                }
            }
        }
    }

    /**
     * Returns -1 and changes nothing when the displayed level is 35 or below. Otherwise it returns
     * the new target. The target is written to displayedLevel without notifying listeners.
     */
    public int startTracking() {
        if (displayedLevel <= 35) {
            return -1;
        }

        if (memoryDrop <= 0 || displayedLevel <= memoryDrop) {
            // nextInt(7) yields 0 to 6, so the target falls between 29 and 35.
            targetLevel = new Random().nextInt(7) + 29;
            displayedLevel = targetLevel;
        } else {
            // Example: displayed 70 and memoryDrop 45 give a target of 45.
            targetLevel = memoryDrop;
            displayedLevel = targetLevel;
        }

        // Set before the scan starts, so the handler does not overwrite the target while the scan
        // runs.
        busy = true;
        HSAppMemorySyncer.getInstance().startScan(new HSAppMemorySyncer.ScanListener() {
            @Override
            public void onScanFinished(List<HSAppMemory> sysPss, long sysNativePss) {
                onMemorySampled(sysNativePss);
            }

            @Override
            public void onScanProgress(int currentProgress, String currentName) {

            }

            @Override
            public void onScanStarted() {

            }

            @Override
            public void onAppScanned(int totalProgress, int currentProgress, HSAppMemory appMemory) {

            }
        });

        return targetLevel;
    }

    public void onScreenOn() {
        screenOn = true;
        // Clears pending messages first, so only one sampling loop is ever queued, then samples
        // immediately.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(1);
    }

    public final void onScreenOff() {
        screenOn = false;
        handler.removeCallbacksAndMessages(null);
    }

    public static interface MemoryLevelListener {
        public void onMemoryDropped(int memoryDropPercent);

        public void onLevelChanged(int memoryPercent);
    }
}
