/*
 * Static helpers for the battery clean screen: they pick how many apps to list, choose an icon by
 * level, and keep the last clean time and a launcher flag in the CLEAN_PREFS preferences.
 */
package app.clean.battery;

import com.tormerio.device.common.HSAppUsageInfo;

import app.R;
import app.support.util.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CleanUtils {
    /**
     * The cap is random between 6 and 10 on each call: if nextInt yields 2 the cap is 8, so a size
     * of 12 becomes 8 while a size of 5 stays 5.
     */
    public static int clampCount(int size) {
        int rand = new Random().nextInt(5);
        int limit = rand + 6;
        return size > limit ? limit : size;
    }

    /**
     * Takes only the package names of the first entries, in list order, up to the random cap from
     * clampCount.
     */
    public static List<String> extractPackageNames(List<HSAppUsageInfo> usages) {
        int count = clampCount(usages.size());
        ArrayList<String> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            HSAppUsageInfo info = usages.get(i);
            list.add(info.getPackageName());
        }
        return list;
    }

    /**
     * Levels up to 30 get yellow, up to 60 orange, up to 90 pink and above that red. Only yellow
     * and orange have an active variant, so level 75 gives pink whether or not the app is active.
     */
    public static int getIconResId(int level, boolean isActive) {
        return level <= 30 ? (isActive ? R.drawable.clean_icon_yellow_active : R.drawable.clean_icon_yellow)
                : level <= 60 ? (isActive ? R.drawable.clean_icon_orange_active : R.drawable.clean_icon_orange)
                : level <= 90 ? R.drawable.clean_icon_pink : R.drawable.clean_icon_red;
    }

    public static boolean isWithinCleanInterval(long interval) {
        // If no clean time was ever saved, the default of -1 makes the elapsed time one more than
        // the current clock value, so any interval short of that returns false.
        long lastUsedTime = PrefsHelper.getInstance("CLEAN_PREFS").getLong("PREF_KEY_BATTERY_LAST_CLEAN_TIME", -1L);
        return System.currentTimeMillis() - lastUsedTime < interval;
    }

    public static void saveLastCleanTime(long time) {
        PrefsHelper.getInstance("CLEAN_PREFS").putLong2("PREF_KEY_BATTERY_LAST_CLEAN_TIME", time);
    }

    public static void setShouldStartLauncher(boolean started) {
        PrefsHelper.getInstance("CLEAN_PREFS").putBoolean2("PREF_KEY_SHOULD_START_TO_LAUNCHER", started);
    }


    // Reads the flag and resets it to its default.
    public static boolean consumeStartLauncherFlag() {
        // Because the reset writes true, a false stored by setShouldStartLauncher is seen by only
        // one read.
        boolean startLauncher = PrefsHelper.getInstance("CLEAN_PREFS").getBoolean("PREF_KEY_SHOULD_START_TO_LAUNCHER", true);
        setShouldStartLauncher(true);
        return startLauncher;
    }
}
