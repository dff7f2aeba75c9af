/*
 * Builds the installed-app list and copies process ids and memory weights onto it from the
 * running-app query, matching by package name. It then starts one TrafficRefreshTask per app and
 * waits until every task has reported. The work runs on a new thread started by start5. The first
 * notify call to flip running back to false posts to each listener's handler, and finish then
 * cancels all tasks and clears the listeners. When the last task succeeds, total traffic is
 * counted once per uid, each entry's traffic is split among apps sharing its uid, and the list is
 * saved to AppUsageStore and reported.
 */
package app.usage.monitor;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.common.task.BackgroundTask;
import lib.device.core.common.utils.MonitorUtils;
import app.common.util.RunningAppQuery;
import app.usage.AppUsageUtils;
import lib.device.core.common.InstalledAppLoader;
import lib.device.core.monitor.usage.TrafficStatsHelper;
import app.usage.store.AppUsageStore;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class AppUsageMonitor2 {

    /**
     * Both callbacks are posted on the Handler registered with the listener, and each run calls
     * only one of them.
     */
    public interface Listener {
        void onError(final int error, String e);

        void onSucceeded(final List<HSAppUsageInfo> items, long sumTraffic);
    }

    public final AtomicBoolean running;
    public final Map<Listener, Handler> listeners;
    /**
     * A copy-on-write list, so cancel can iterate it while the worker thread adds tasks.
     */
    public final List<BackgroundTask> tasks;

    public AppUsageMonitor2() {
        running = new AtomicBoolean(false);
        listeners = new ConcurrentHashMap<>();
        tasks = new CopyOnWriteArrayList<>();
    }

    public void addListener(final AppUsageMonitor2.Listener listener) {
        // A null handler is passed on, so MonitorUtils.getValidHandler decides which handler is
        // used.
        registerListener(listener, null);
    }

    public void registerListener(final AppUsageMonitor2.Listener listener, final Handler handler) {
        if (listener == null) {
            return;
        }
        listeners.put(listener, MonitorUtils.getValidHandler(handler));
    }

    public final void notifyError(final int error, final String msg) {
        // The same single-report rule as notifySucceeded: only the caller that flips running to
        // false posts.
        if (running.compareAndSet(true, false)) {
            for (final Listener listener : listeners.keySet()) {
                final Handler handler = listeners.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(error, msg);
                        }
                    }
                });
            }
            // finish cancels and clears every task and then removes all listeners, so the next
            // start5 needs listeners added again.
            finish();
        }
    }

    public final void notifySucceeded(final List<HSAppUsageInfo> items, final long sumTraffic) {
        if (running.compareAndSet(true, false)) {
            for (final Listener listener : listeners.keySet()) {
                final Handler handler = listeners.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSucceeded(items, sumTraffic);
                        }
                    }
                });
            }
            finish();
        }
    }

    public void cancel() {
        // notifyError does nothing when no run is active, but the tasks below are cancelled either
        // way.
        notifyError(1, "Cancelled");

        for (BackgroundTask task : tasks) {
            if (task != null) {
                try {
                    // An exception from one cancel is caught, so the remaining tasks are still
                    // cancelled.
                    task.cancel(true);
                } catch (Exception e) {
                    String log = "err:" + e.getMessage();
                }
            }
        }
        tasks.clear();
    }

    public boolean isRunning() {
        return running.get();
    }

    public void finish() {
        cancel();

        listeners.clear();
    }

    public void start5(HSAppFilter usageQuery) {
        // already running, return
        if (!running.compareAndSet(false, true)) {
            return;
        }
        // Drops tasks left over from an earlier run before new ones are added.
        tasks.clear();
        //启动子线程
        final HSAppFilter filter = usageQuery;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AtomicLong sumTrafficLong = new AtomicLong(0);
                    // Records uids already added to the total, so apps sharing a uid add its
                    // traffic only once.
                    final Map<Integer, Boolean> countedUids = new ConcurrentHashMap<>();
                    final AtomicInteger jobCountInteger = new AtomicInteger(0);
                    final List<HSAppUsageInfo> resList = new ArrayList<>();

                    final List<HSAppUsageInfo> infolistA = InstalledAppLoader.loadApps(HSAppUsageInfo.class, filter);
                    final List<HSAppUsageInfo> infolistB = RunningAppQuery.query(HSAppUsageInfo.class, filter);
                    // Every installed entry with a matching package name gets the running entry's
                    // pid data; installed apps that are not running keep their own values.
                    for (HSAppUsageInfo infolistBb : infolistB) {
                        for (HSAppUsageInfo infolistAa : infolistA) {
                            if (TextUtils.equals(infolistAa.getPackageName(), infolistBb.getPackageName())) {
                                infolistAa.setMainPid(infolistBb.getMainPid());
                                infolistAa.setPidArray(infolistBb.getPidArray());
                                infolistAa.setPidMemoryWeightArray(infolistBb.getPidMemoryWeightArray());
                            }
                        }
                    }
                    // Only installed entries go on to traffic refresh, so running apps missing
                    // from the installed list are left out.
                    final List<HSAppUsageInfo> appUsageInfoList = infolistA;
                    {
                        AppUsageUtils.prepare();

                        final int jobCount = appUsageInfoList.size();
                        // With no apps, success is reported at once with an empty list and zero
                        // traffic.
                        if (jobCount == 0) {
                            String log = "appUsageMonitor onSucceeded:" + appUsageInfoList.size();
                            notifySucceeded(resList, 0);
                            return;
                        }
                        for (final HSAppUsageInfo appUsageInfo : appUsageInfoList) {
                            // Stops creating tasks once the run has ended through cancel or an
                            // error.
                            if (!running.get()) {
                                return;
                            }

                            BackgroundTask<HSAppUsageInfo, Void, HSAppUsageInfo> task = new TrafficRefreshTask(new BackgroundTask.Callback<Void, HSAppUsageInfo>() {
                                @Override
                                public void onProgressUpdate(final Void aVoid) {
                                }

                                @Override
                                public void onSucceeded(final HSAppUsageInfo appUsageInfo) {
                                    // Every success counts, including a null result, so the final
                                    // check still reaches jobCount when some tasks return null.
                                    jobCountInteger.incrementAndGet();
                                    if (appUsageInfo != null) {
                                        // sumTraffic is summed here, before the per-uid division
                                        // below, taking each uid's undivided traffic once.
                                        if (countedUids.put(appUsageInfo.getUid(), true) == null) {
                                            sumTrafficLong.addAndGet(appUsageInfo.getTrafficData());
                                        }
                                        resList.add(appUsageInfo);
                                    }
                                    // The last success to arrive triggers the final step; a failed
                                    // task goes to onFailed and ends the run there without being
                                    // counted.
                                    if (jobCountInteger.get() == jobCount) {
                                        String log = "appUsageMonitor onSucceeded:" + resList.size();
                                        //finish, notify return
                                        // recompute each app's traffic by its uid and store the list
                                        try {
                                            // Any exception from the per-uid division or the save
                                            // is ignored, and listeners still get resList as it
                                            // stands.
                                            final SparseIntArray uidArray = TrafficStatsHelper.countAppsByUid(resList);
                                            for (HSAppUsageInfo each : resList) {
                                                // For example, if countByUid gives 2 for a uid, an
                                                // entry with traffic 300 is stored as 150, while
                                                // sumTraffic counts the full 300 once.
                                                each.setTrafficData(each.getTrafficData() / uidArray.get(each.getUid()));
                                            }
                                            AppUsageStore.getInstance().save(resList);
                                        } catch (Exception e) {
                                        }
                                        // sumTraffic holds the undivided per-uid totals, unlike
                                        // the divided values stored in the entries.
                                        notifySucceeded(resList, sumTrafficLong.get());
                                    }
                                }

                                @Override
                                public void onFailed(final int error, final Exception e) {
                                    // The first failure ends the whole run, and the finish that
                                    // follows cancels the other tasks.
                                    notifyError(error, e.getMessage());
                                }

                                @Override
                                public void onStarted() {
                                }
                            });
                            // Each task gets its app as its only parameter.
                            task.execute(appUsageInfo);
                            tasks.add(task);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while loading or starting tasks is reported with error code 4.
                    notifyError(4, e.getMessage());
                    String log = "appUsageMonitor Exception:" + e.getMessage();
                }
            }
        }).start();
    }
}
