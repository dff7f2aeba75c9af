package lib.device.core.monitor.usage.storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

import f.o.app.AppContext;

/**
 * The usage monitors' database: each app's last traffic counter (traffic_record), the traffic of
 * each query with its screen and network state (usage), the mobile traffic history (history) and
 * the latest usage pass (app_usage).
 */
public class UsageDatabase extends SQLiteOpenHelper {

    /** Rows are kept for 35 days, longer than one monthly threshold period. */
    private static final long KEEP_TIME = 35L * 24 * 60 * 60 * 1000;

    private static UsageDatabase instance;

    public static synchronized UsageDatabase getInstance() {
        if (instance == null) {
            instance = new UsageDatabase();
        }
        return instance;
    }

    private UsageDatabase() {
        super(AppContext.getApplication(), "app_usage.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE traffic_record (package_name TEXT PRIMARY KEY, bytes INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE usage (package_name TEXT, bytes INTEGER, background INTEGER, mobile INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE history (package_name TEXT, bytes INTEGER, time INTEGER)");
        db.execSQL("CREATE TABLE app_usage (package_name TEXT PRIMARY KEY, app_name TEXT, uid INTEGER, traffic INTEGER, main_pid INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void cleanUp() {
        String[] args = {String.valueOf(System.currentTimeMillis() - KEEP_TIME)};
        SQLiteDatabase db = getWritableDatabase();
        db.delete("usage", "time < ?", args);
        db.delete("history", "time < ?", args);
    }

    public void saveHistory(List<HSAppUsageInfo> infos) {
        insert("history", infos, new ContentValues());
    }

    public void saveUsage(List<HSAppUsageInfo> infos, UsageExtraInfo extraInfo) {
        ContentValues state = new ContentValues();
        state.put("background", extraInfo.background ? 1 : 0);
        state.put("mobile", extraInfo.mobileOnly ? 1 : 0);
        insert("usage", infos, state);
    }

    /** One row per app into the table: its traffic and the time, beside the given columns. */
    private void insert(String table, List<HSAppUsageInfo> infos, ContentValues state) {
        long now = System.currentTimeMillis();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (HSAppUsageInfo info : infos) {
                ContentValues values = new ContentValues(state);
                values.put("package_name", info.getPackageName());
                values.put("bytes", info.getTrafficData());
                values.put("time", now);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The screen and network state a query was asked for in.
     */
    public static class UsageExtraInfo {
        public final boolean background;
        public final boolean mobileOnly;
        public boolean firstLaunch;

        public UsageExtraInfo(boolean background, boolean mobileOnly) {
            this.background = background;
            this.mobileOnly = mobileOnly;
        }

        public void setFirstLaunch(boolean firstLaunch) {
            this.firstLaunch = firstLaunch;
        }
    }
}
