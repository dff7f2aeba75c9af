/*
 * Runs one mobile-traffic query on a new thread and delivers its outcome to registered listeners,
 * each on its own Handler. startQuery loads installed apps and keeps those with mobile bytes. It
 * may save history, then totals traffic once per uid, splits shared-uid traffic between apps,
 * saves usage and calls dispatchResult. Failures call dispatchError instead. The running flag
 * allows one query at a time and one dispatch per query, because both dispatch methods act only on
 * its true-to-false change. After a dispatch the listeners are cleared, so a reused task needs new
 * callbacks.
 */
package app.usage.monitor;

import android.os.Handler;
import android.util.SparseIntArray;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.device.core.common.InstalledAppLoader;
import lib.device.core.common.task.DeviceAsyncTask;
import lib.device.core.common.utils.MonitorUtils;
import lib.device.core.monitor.usage.TrafficStatsHelper;
import lib.device.core.monitor.usage.storage.UsageDatabase;
import lib.device.core.monitor.usage.storage.UsageDatabase.UsageExtraInfo;

public class UsageQueryTask {

    /**
     * Maps each listener to the handler its callbacks are posted on, as chosen by
     * MonitorUtils.getValidHandler.
     */
    private final Map<AppUsageMonitor2.Listener, Handler> callbackMap = new ConcurrentHashMap<>();
    private final List<DeviceAsyncTask> listeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean running = new AtomicBoolean(false);

    public void addCallback(AppUsageMonitor2.Listener listener) {
        addCallbackWithHandler(listener, null);
    }

    public void addCallbackWithHandler(AppUsageMonitor2.Listener listener, Handler handler) {
        if (listener == null) {
            return;
        }
        callbackMap.put(listener, MonitorUtils.getValidHandler(handler));
    }

    private void dispatchError(final int code, final String msg) {
        // Whichever of result, error or cancel clears running first is the only outcome the
        // listeners hear.
        if (running.compareAndSet(true, false)) {
            for (final AppUsageMonitor2.Listener l : callbackMap.keySet()) {
                Handler handler = callbackMap.get(l);
                // This is null only when the listener left the map between the key walk and this
                // lookup.
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onError(code, msg);
                        }
                    }
                });
            }
            // clearAll runs cancel, but running is already false, so no second error is sent. The
            // posted runnables already hold their listener, so clearing the map does not stop
            // them.
            clearAll();
        }
    }

    private void dispatchResult(final List<HSAppUsageInfo> infos, final long totalSize) {
        if (running.compareAndSet(true, false)) {
            for (final AppUsageMonitor2.Listener l : callbackMap.keySet()) {
                Handler handler = callbackMap.get(l);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (l != null) {
                            l.onSucceeded(infos, totalSize);
                        }
                    }
                });
            }
            clearAll();
        }
    }

    /**
     * Reports code 1 to listeners only if a query is running, then cancels any tracked async
     * tasks.
     */
    public void cancel() {
        dispatchError(1, "Cancelled");

        for (DeviceAsyncTask task : listeners) {
            if (task != null) {
                try {
                    task.cancel(true);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
        listeners.clear();
    }

    public boolean isRunning() {
        return running.get();
    }

    public void clearAll() {
        cancel();
        callbackMap.clear();
    }

    public void startQuery(final HSAppFilter filter, final UsageExtraInfo usageExtraInfo) {
        // A second start while a query is running is ignored.
        if (!running.compareAndSet(false, true)) {
            return;
        }
        listeners.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<HSAppUsageInfo> infoList = new ArrayList<>();
                    final List<HSAppUsageInfo> apps = InstalledAppLoader.loadApps(HSAppUsageInfo.class, filter);
                    int appCount = apps.size();
                    // With no apps, an empty list and a total of 0 are delivered, skipping the
                    // stats refresh and all database writes.
                    if (appCount == 0) {
                        dispatchResult(infoList, 0);
                        return;
                    }

                    TrafficStatsHelper.refreshTrafficCache();
                    final List<HSAppUsageInfo> addHistoryInfoList = new ArrayList<>();

                    for (HSAppUsageInfo HSAppUsageInfo : apps) {
                        long size = TrafficStatsHelper.getMobileTrafficBytes(HSAppUsageInfo.getPackageName());

                        // Only apps with mobile bytes above zero are kept. On a first launch they
                        // are not added to the history list.
                        if (size > 0) {
                            HSAppUsageInfo.setTrafficAbsData(size);
                            if(!usageExtraInfo.firstLaunch) {
                                addHistoryInfoList.add(HSAppUsageInfo);
                            }
                            infoList.add(HSAppUsageInfo);
                        }
                    }
                    // History is saved only on later runs whose trigger happened on mobile data. A
                    // failed save is ignored.
                    if(!usageExtraInfo.firstLaunch && usageExtraInfo.mobileOnly) {
                        try {
                            UsageDatabase.getInstance().saveHistory(addHistoryInfoList);
                        } catch (Exception e){

                        }
                    }

                    // The total is taken before the per-uid split below, so it uses each uid's
                    // undivided value, once.
                    long totalMobileUsageSize = 0;
                    Set<Integer> countedUids = new HashSet<>();
                    for (HSAppUsageInfo info : infoList) {
                        if (countedUids.add(info.getUid())) {
                            totalMobileUsageSize += info.getTrafficData();
                        }
                    }

                    // For example, if the uid count is 2, two apps sharing a uid and each holding
                    // 600 add 600 once to the total above, then each is set to 300 here. If the
                    // split or the save throws, the result is still delivered with that total.
                    try {
                        // traffic of apps sharing a uid is split evenly between them
                        SparseIntArray UIDArray = TrafficStatsHelper.countAppsByUid(infoList);
                        for (HSAppUsageInfo info : infoList) {
                            info.setTrafficData(info.getTrafficData() / UIDArray.get(info.getUid()));
                        }

                        UsageDatabase.getInstance().saveUsage(infoList, usageExtraInfo);
                    } catch (Exception e){

                    }
                    dispatchResult(infoList, totalMobileUsageSize);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other failure, including one while loading apps, is delivered as error
                    // code 4 with the exception message.
                    dispatchError(4, e.getMessage());
                }
            }
        }).start();
    }
}
