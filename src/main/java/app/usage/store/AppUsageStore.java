package app.usage.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

import lib.device.core.monitor.usage.storage.UsageDatabase;

/**
 * Keeps the latest usage pass, one row per app (table app_usage of the usage database).
 */
public class AppUsageStore {

    private static final AppUsageStore INSTANCE = new AppUsageStore();

    public static AppUsageStore getInstance() {
        return INSTANCE;
    }

    public void save(List<HSAppUsageInfo> infos) {
        long now = System.currentTimeMillis();
        SQLiteDatabase db = UsageDatabase.getInstance().getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("app_usage", null, null);
            for (HSAppUsageInfo info : infos) {
                ContentValues values = new ContentValues();
                values.put("package_name", info.getPackageName());
                values.put("app_name", info.getAppName());
                values.put("uid", info.getUid());
                values.put("traffic", info.getTrafficData());
                values.put("main_pid", info.getMainPid());
                values.put("time", now);
                db.insertWithOnConflict("app_usage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
