package lib.device.core.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.List;

import f.o.app.AppContext;

/**
 * Installed apps from the PackageManager, one entry each, passed through the filter (a default one
 * when null).
 */
public class InstalledAppLoader {

    public static <T extends HSAppUsageInfo> List<T> loadApps(Class<T> type, HSAppFilter filter) {
        if (filter == null) {
            filter = new HSAppFilter();
        }
        PackageManager pm = AppContext.getApplication().getPackageManager();
        List<T> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (filter.accept(info)) {
                apps.add(create(type, info.packageName, String.valueOf(info.loadLabel(pm)), info.uid));
            }
        }
        return apps;
    }

    public static <T extends HSAppUsageInfo> T create(Class<T> type, String packageName, String appName, int uid) {
        try {
            T app = type.newInstance();
            app.setAppInfo(packageName, appName, uid);
            return app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
