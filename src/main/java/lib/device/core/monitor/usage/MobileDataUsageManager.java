package lib.device.core.monitor.usage;

import android.database.Cursor;

import lib.device.core.monitor.usage.storage.UsageDatabase;

/**
 * Mobile data used in a time range, summed from the usage database's mobile traffic history.
 */
public class MobileDataUsageManager {

    private static final MobileDataUsageManager INSTANCE = new MobileDataUsageManager();

    public static MobileDataUsageManager getInstance() {
        return INSTANCE;
    }

    public long getMobileUsageBytes(long from, long to) {
        Cursor cursor = UsageDatabase.getInstance().getReadableDatabase().rawQuery(
                "SELECT SUM(bytes) FROM history WHERE time >= ? AND time <= ?",
                new String[]{String.valueOf(from), String.valueOf(to)});
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
