package app.usage.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lib.device.core.monitor.usage.ShadowUidTrafficStats;
import lib.device.core.monitor.usage.storage.UsageDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUidTrafficStats.class)
public class AppUsageMonitorTest {

    public static void install(String packageName, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.uid = uid;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper until the query returns a row, for up to ten seconds. */
    public static Cursor awaitRow(String sql, String... args) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Cursor cursor = UsageDatabase.getInstance().getReadableDatabase().rawQuery(sql, args);
            if (cursor.moveToFirst()) {
                return cursor;
            }
            cursor.close();
            Thread.sleep(20);
        }
        throw new AssertionError("no row for " + sql);
    }

    @Test
    public void monitorPassStoresUsageOfInstalledApps() throws Exception {
        install("com.example.maps", 10123);
        ShadowUidTrafficStats.RX_BYTES.put(10123, 5000L);

        AppUsageMonitor.getInstance().enable();

        Cursor row = awaitRow("SELECT traffic, app_name FROM app_usage WHERE package_name = ?", "com.example.maps");
        assertEquals(5000, row.getLong(0));
        row.close();
        assertEquals(true, AppUsageMonitor.readMonitorEnable());
    }
}
