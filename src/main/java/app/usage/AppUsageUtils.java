package app.usage;

import com.tormerio.device.common.HSAppUsageInfo;

import lib.device.core.monitor.usage.TrafficStatsHelper;
import lib.device.core.monitor.usage.storage.UsageDatabase;

public class AppUsageUtils {

    /** Opens the usage database once before the per-app tasks use it. */
    public static void prepare() {
        UsageDatabase.getInstance().getWritableDatabase();
    }

    /** Fills in the app's traffic since its last saved record. */
    public static void updateInfo(HSAppUsageInfo info) {
        TrafficStatsHelper.loadTrafficAbsData(info);
        TrafficStatsHelper.loadTrafficData(info, false, false);
    }
}
