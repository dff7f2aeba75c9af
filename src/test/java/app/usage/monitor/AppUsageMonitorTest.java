package app.usage.monitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lib.device.core.monitor.usage.ShadowUidTrafficStats;
import lib.device.core.monitor.usage.storage.UsageDatabase;
import service.api.Wait;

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

    @Test
    public void monitorPassStoresUsageOfInstalledApps() throws Exception {
        install("com.example.maps", 10123);
        ShadowUidTrafficStats.RX_BYTES.put(10123, 5000L);

        AppUsageMonitor.getInstance().enable();

        SQLiteDatabase db = UsageDatabase.getInstance().getReadableDatabase();
        String[] maps = {"com.example.maps"};
        Wait.until(() -> DatabaseUtils.queryNumEntries(db, "app_usage", "package_name = ?", maps) > 0);
        assertEquals(5000, DatabaseUtils.longForQuery(db, "SELECT traffic FROM app_usage WHERE package_name = ?", maps));
        assertEquals(true, AppUsageMonitor.readMonitorEnable());
    }
}
