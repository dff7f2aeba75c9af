/*
 * Runs one AppUsageInfoTask at a time and delivers its outcome to registered listeners, each
 * through the Handler stored with it. start flips running from false to true and builds the task
 * with a callback that adds up scores on each progress step. On success the callback sorts the
 * list and calls notifySucceeded; on failure it calls notifyError. Only the notify call that flips
 * running back to false posts to listeners; finish then cancels the task and clears every
 * listener, so listeners must be added again before each start.
 */
package app.usage.loader;

import android.os.Handler;

import app.common.task.BackgroundTask;
import lib.device.core.common.utils.MonitorUtils;
import app.usage.listener.AppUsageInfoListener;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppUsageInfoLoader {

    /**
     * Each listener maps to the Handler its callbacks are posted on; re-adding a listener replaces
     * its handler.
     */
    public final Map<AppUsageInfoListener, Handler> listeners;
    /**
     * True from a successful start until the first notify call; it makes each run report at most
     * once.
     */
    public final AtomicBoolean running;
    public AppUsageInfoTask task;

    public AppUsageInfoLoader() {
        listeners = new ConcurrentHashMap<>();
        running = new AtomicBoolean(false);
    }

    public void addListener(final AppUsageInfoListener listener, final Handler handler) {
        if (listener == null) {
            return;
        }
        this.listeners.put(listener, MonitorUtils.getValidHandler(handler));
    }

    public final void notifyError(final int code, final String message) {
        // Only the caller that wins this flip reports, so the nested notifyError reached through
        // finish and cancel does nothing.
        if (running.compareAndSet(true, false)) {
            for (final AppUsageInfoListener listener : listeners.keySet()) {
                final Handler handler = listeners.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            }
            // The runnables already posted hold their own listener, so clearing the map here does
            // not stop them.
            finish();
        }
    }

    public final void notifySucceeded(final List<HSAppUsageInfo> result) {
        if (running.compareAndSet(true, false)) {
            for (final AppUsageInfoListener listener : listeners.keySet()) {
                final Handler handler = listeners.get(listener);
                if (handler == null) {
                    continue;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onSucceeded(result);
                        }
                    }
                });
            }
            finish();
        }
    }

    public void cancel() {
        // Code 1 is posted only if a run is active; the nested finish already cancels the task, so
        // the call below cancels it a second time.
        notifyError(1, "Cancelled");

        if (null != task) {
            task.cancel(true);
        }
    }

    public boolean isRunning() {
        return running.get();
    }

    public void finish() {
        cancel();

        listeners.clear();
    }

    public void start(boolean useAllStats, HSAppFilter appQuery) {
        // already running, return
        if (!running.compareAndSet(false, true)) {
            return;
        }
        // The sums are fields of this callback object, so each start begins again from zero.
        task = new AppUsageInfoTask(useAllStats, new BackgroundTask.Callback<ScoreProgress, List<HSAppUsageInfo>>() {
            public float sumInAll = 0.0f;
            public float sumInRunning = 0.0f;

            @Override
            public void onProgressUpdate(ScoreProgress progress) {
                final HSAppUsageInfo each_ = progress.info;
                String msg = "appUsageInfo:"
                                + each_.getAppName()
                                + " " + progress.index + "/" + progress.count
                                + " ScoreInAllApps:" + each_.getPowerScoreInAllApps()
                                + " ScoreInRunningApps:" + each_.getPowerScoreInRunningApps()
                                + " SaveMinutes:" + each_.getEstimateSaveMinutes()
                        ;

                sumInAll += each_.getPowerScoreInAllApps();
                sumInRunning += each_.getPowerScoreInRunningApps();

            }

            @Override
            public void onSucceeded(List<HSAppUsageInfo> result) {
                // The sort runs descending by running-app score, e.g. 0.2, 0.9, 0.5 becomes 0.9,
                // 0.5, 0.2, and it reorders the task's own list in place.
                Collections.sort(result, new Comparator<HSAppUsageInfo>() {
                    @Override
                    public int compare(HSAppUsageInfo lhs, HSAppUsageInfo rhs) {
                        return Float.compare(rhs.getPowerScoreInRunningApps(), lhs.getPowerScoreInRunningApps());
                    }
                });

                notifySucceeded(result);
                String msg = "sumInAll:" + sumInAll + " sumInRunning:" + sumInRunning;
            }

            @Override
            public void onFailed(int code, Exception e) {
                notifyError(code, e.getMessage());
            }

            @Override
            public void onStarted() {

            }
        });
        // appQuery becomes the task's only parameter; a null filter is replaced by a default
        // HSAppFilter inside the task.
        task.execute(appQuery);
    }
}
