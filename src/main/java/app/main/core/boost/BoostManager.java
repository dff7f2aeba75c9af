package app.main.core.boost;

import android.app.ActivityManager;
import android.content.Context;

import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.List;

import app.common.util.RunningAppQuery;
import f.o.app.AppContext;

/**
 * Boosting: prepare() lists the running apps (this one left out), boost() stops their background
 * processes.
 */
public class BoostManager {

    private static final BoostManager INSTANCE = new BoostManager();

    private List<HSAppUsageInfo> runningApps = new ArrayList<>();

    public static BoostManager getInstance() {
        return INSTANCE;
    }

    public synchronized void prepare() {
        runningApps = RunningAppQuery.query(HSAppUsageInfo.class, null);
    }

    /** Stops the prepared apps, or the given packages, and returns how many were stopped. */
    public synchronized int boost(List<String> packageNames) {
        if (packageNames == null) {
            packageNames = new ArrayList<>();
            for (HSAppUsageInfo app : runningApps) {
                packageNames.add(app.getPackageName());
            }
        }
        ActivityManager am = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        for (String packageName : packageNames) {
            am.killBackgroundProcesses(packageName);
        }
        runningApps = new ArrayList<>();
        return packageNames.size();
    }
}
