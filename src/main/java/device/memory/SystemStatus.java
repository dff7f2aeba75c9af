/*
 * Lazily created singleton that reads memory and battery state from Android services. Each
 * used-percent call refreshes one shared MemoryInfo. getTotalMemory reads totalMem from that
 * MemoryInfo on Jelly Bean and later, and before that parses the first line of /proc/meminfo.
 * Battery state comes from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
package device.memory;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import f.o.app.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Provides access to system metrics.
 */
public class SystemStatus {

    /**
     * Volatile so that double-checked locking publishes a fully constructed instance to other
     * threads.
     */
    public static volatile SystemStatus instance;

    public static SystemStatus getInstance() {
        if (instance == null) {
            synchronized (SystemStatus.class) {
                if (instance == null) {
                    instance = new SystemStatus();
                }
            }
        }
        return instance;
    }

    public ActivityManager activityManager;
    /**
     * One object is reused by every call and refreshed in place.
     */
    public ActivityManager.MemoryInfo memoryInfo;

    public Intent lastBatteryIntent;
    public IntentFilter batteryFilter;

    public SystemStatus() {
        activityManager = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // Filled once here so getTotalMemory has totalMem before any used-percent call.
        activityManager.getMemoryInfo(memoryInfo);

        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * @return the percentage of the memory that is used as a rounded integer.
     */
    public int getUsedMemoryPercent() {
        try {
            activityManager.getMemoryInfo(memoryInfo);
        } catch (SecurityException ignored) {
            // 60 is the fallback whenever memory info cannot be read.
            return 60;
        }

        float availableMemory = memoryInfo.availMem;
        float totalMemory = getTotalMemory();

        int usedMemory;
        // Example: 1.5 GiB available of 6 GiB gives 25 percent free, so 75 is returned.
        usedMemory = 100 - Math.round(availableMemory * 100 / totalMemory);

        // Results of 5 or less, or above 100, are replaced by the same fallback of 60.
        if (usedMemory <= 5 || usedMemory > 100) {
            return 60;
        }

        return usedMemory;
    }

    /**
     * @return total memory in bytes
     */
    public long getTotalMemory() {
        // MemoryInfo.totalMem exists from API 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return memoryInfo.totalMem;
        } else {
            long totalMemory;
            BufferedReader bufferedReader = null;
            try {
                File file = new File("/proc/meminfo");
                FileInputStream inputStream = new FileInputStream(file);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                // The first line of /proc/meminfo is MemTotal in kB. Every digit on that line is
                // concatenated and parsed, and any failure returns 0.
                String line = bufferedReader.readLine();

                StringBuilder sb = new StringBuilder();
                char[] charArray = line.toCharArray();
                for (char c : charArray) {
                    if (c >= '0' && c <= '9') {
                        sb.append(c);
                    }
                }

                totalMemory = Long.parseLong(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Converts kB to bytes.
            return totalMemory * 1024;
        }
    }

    public boolean isCharging() {
        Intent batteryIntent = getBatteryIntent();
        if (batteryIntent == null) {
            return false;
        }

        int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

        // Only AC and USB count as charging. A missing extra reads as -1 and gives false.
        return plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
    }

    public final Intent getBatteryIntent() {
        try {
            // Registering a null receiver returns the current sticky intent without registering
            // anything. On failure, the previous intent is kept.
            lastBatteryIntent = AppContext.getApplication().registerReceiver(null, batteryFilter);
        } catch (Exception ignored) {
        }
        return lastBatteryIntent;
    }

}
