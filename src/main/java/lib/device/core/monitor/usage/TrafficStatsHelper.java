package lib.device.core.monitor.usage;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.TrafficStats;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

import f.o.app.AppContext;
import lib.device.core.common.utils.MonitorUtils;
import lib.device.core.monitor.usage.storage.UsageDatabase;

/**
 * Per-app traffic from TrafficStats' per-uid counters. The traffic cache keeps two snapshots of
 * every uid's counter; what a uid used between them counts as mobile data when mobile data was
 * the active network at the earlier one.
 */
public class TrafficStatsHelper {

    private static SparseLongArray previous;
    private static SparseLongArray current;
    private static boolean previousMobile;
    private static boolean currentMobile;

    /** Takes the first snapshot, unless one was taken already. */
    public static synchronized void init() {
        if (current == null) {
            refreshTrafficCache();
        }
    }

    public static synchronized void refreshTrafficCache() {
        SparseLongArray snapshot = new SparseLongArray();
        for (ApplicationInfo info : AppContext.getApplication().getPackageManager().getInstalledApplications(0)) {
            snapshot.put(info.uid, uidBytes(info.uid));
        }
        previous = current;
        previousMobile = currentMobile;
        current = snapshot;
        currentMobile = MonitorUtils.isMobileDataActive();
    }

    /**
     * Mobile bytes the package's uid used between the last two snapshots; 0 without two.
     */
    public static synchronized long getMobileTrafficBytes(String packageName) {
        int uid = uidOf(packageName);
        if (previous == null || !previousMobile || uid < 0 || previous.indexOfKey(uid) < 0) {
            return 0;
        }
        return delta(current.get(uid, 0), previous.get(uid));
    }

    public static void loadTrafficAbsData(HSAppUsageInfo info) {
        info.setTrafficAbsData(uidBytes(info.getUid()));
    }

    /**
     * Sets the traffic since the last saved record (all of it without one); with mobileOnly the
     * mobile bytes of the traffic cache instead. With save the record is saved too.
     */
    public static void loadTrafficData(HSAppUsageInfo info, boolean mobileOnly, boolean save) {
        if (mobileOnly) {
            info.setTrafficData(getMobileTrafficBytes(info.getPackageName()));
        } else {
            long recorded = 0;
            Cursor cursor = UsageDatabase.getInstance().getReadableDatabase().query("traffic_record",
                    new String[]{"bytes"}, "package_name = ?", new String[]{info.getPackageName()}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    recorded = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
            info.setTrafficData(delta(info.getTrafficAbsData(), recorded));
        }
        if (save) {
            saveTrafficRecord(info);
        }
    }

    public static void saveTrafficRecord(HSAppUsageInfo info) {
        ContentValues values = new ContentValues();
        values.put("package_name", info.getPackageName());
        values.put("bytes", info.getTrafficAbsData());
        values.put("time", System.currentTimeMillis());
        UsageDatabase.getInstance().getWritableDatabase().insertWithOnConflict("traffic_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** How many of the apps share each uid. */
    public static SparseIntArray countAppsByUid(List<HSAppUsageInfo> infos) {
        SparseIntArray counts = new SparseIntArray();
        for (HSAppUsageInfo info : infos) {
            counts.put(info.getUid(), counts.get(info.getUid()) + 1);
        }
        return counts;
    }

    /** Counters restart at boot: a value below the earlier one is all new. */
    private static long delta(long now, long before) {
        return now >= before ? now - before : now;
    }

    private static long uidBytes(int uid) {
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        return Math.max(rx, 0) + Math.max(tx, 0);
    }

    private static int uidOf(String packageName) {
        try {
            return AppContext.getApplication().getPackageManager().getApplicationInfo(packageName, 0).uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
