package app.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import f.o.app.AppContext;
import lib.device.core.common.InstalledAppLoader;

/**
 * Running apps from the ActivityManager, with their process ids. A process shared by several
 * packages weighs 1/n for each; the main pid is the process named after the package.
 */
public class RunningAppQuery {

    public static <T extends HSAppUsageInfo> List<T> query(Class<T> type, HSAppFilter filter) {
        if (filter == null) {
            filter = new HSAppFilter();
        }
        Context context = AppContext.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        Map<String, List<ActivityManager.RunningAppProcessInfo>> byPackage = new LinkedHashMap<>();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                for (String packageName : packages) {
                    List<ActivityManager.RunningAppProcessInfo> list = byPackage.get(packageName);
                    if (list == null) {
                        list = new ArrayList<>();
                        byPackage.put(packageName, list);
                    }
                    list.add(process);
                }
            }
        }
        List<T> apps = new ArrayList<>();
        for (Map.Entry<String, List<ActivityManager.RunningAppProcessInfo>> entry : byPackage.entrySet()) {
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(entry.getKey(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if (!filter.accept(info)) {
                continue;
            }
            T app = InstalledAppLoader.create(type, info.packageName, String.valueOf(info.loadLabel(pm)), info.uid);
            List<ActivityManager.RunningAppProcessInfo> list = entry.getValue();
            int[] pids = new int[list.size()];
            float[] weights = new float[list.size()];
            for (int i = 0; i < pids.length; i++) {
                ActivityManager.RunningAppProcessInfo process = list.get(i);
                pids[i] = process.pid;
                weights[i] = 1f / (process.pkgList != null ? process.pkgList.length : 1);
                if (info.packageName.equals(process.processName) || app.getMainPid() == 0) {
                    app.setMainPid(process.pid);
                }
            }
            app.setPidArray(pids);
            app.setPidMemoryWeightArray(weights);
            apps.add(app);
        }
        return apps;
    }
}
