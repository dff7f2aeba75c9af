/*
 * Runs a periodic app-usage query on its own HandlerThread while monitoring is on, and keeps the
 * on/off switch in a preference store so the singleton resumes monitoring when it is built. Each
 * message sent to the worker handler calls startQuery. That method starts an AppUsageMonitor2 task
 * and schedules the next message after the remote-configured interval. onSessionStart and
 * postCheck send immediate messages. The atomic monitoring flag gates every path, and disable
 * cancels both the task and any pending messages.
 */
package app.usage.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tormerio.app.framework.HSApplication;
import app.settings.PrefsStore;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.device.core.common.MonitorSettingsInitializer;
import lib.device.core.common.utils.MonitorUtils;
import lib.device.core.monitor.usage.TrafficStatsHelper;
import lib.device.core.monitor.usage.storage.UsageDatabase;
import app.settings.RemoteConfig;

public class AppUsageMonitor {


    /**
     * True between a successful postCheck and disable. The compareAndSet calls on it make repeated
     * enable or disable calls do nothing.
     */
    private final AtomicBoolean monitoring = new AtomicBoolean(false);
    private AppUsageMonitor2 queryTask;
    private HandlerThread workerThread;
    private Handler workerHandler;

    private AppUsageMonitor(){
        if (workerThread == null) {
            workerThread = new HandlerThread(AppUsageMonitor.class.getName());
        }
        if (!workerThread.isAlive()) {
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper(), messageCallback);
        }

        // The stored switch is restored here. postCheck needs workerHandler, which is why the
        // thread is started first.
        boolean isAppUsageEnable = readMonitorEnable();
        if(isAppUsageEnable){
            postCheck();
        }
        // Traffic stats are initialised on a separate thread so the constructor returns without
        // waiting for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                TrafficStatsHelper.init();
            }
        }).start();

        MonitorSettingsInitializer.init();
    }

    public static boolean readMonitorEnable(){
        return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getBoolean("AppUsage_Monitor_Enable", false);
    }

    private static void setMonitorEnable(boolean enable){
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putBoolean("AppUsage_Monitor_Enable", enable);
    }

    /**
     * Each message runs startQuery, whatever its what or obj.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            startQuery();
            return true;
        }
    };

    /**
     * The remote value is in minutes. The default of 30 becomes 30 × 60 × 1000 = 1,800,000 ms.
     */
    private long getMonitorFrequency(){
        // 30 default for MonitorFrequencyInMin
        return RemoteConfig.getIntOrDefault(30, "AppUsageMonitor", "MonitorFrequencyInMin") * 60 * 1000;
    }

    public void onSessionStart(){
        if(!monitoring.get()){
            return;
        }
        if(workerHandler != null){
            workerHandler.sendMessage(workerHandler.obtainMessage(100));
        }
    }

    private synchronized void startQuery(){
        if(!monitoring.get()){
            return;
        }
        // Removing pending messages merges several triggers into one query. The delayed next run
        // is added again below only when a new task actually starts.
        workerHandler.removeCallbacksAndMessages(null);
        if(queryTask == null || !queryTask.isRunning()){
            queryTask = new AppUsageMonitor2();
            queryTask.addListener(new AppUsageMonitor2.Listener() {

                @Override
                public void onError(final int code, final String msg) {
                    // Clearing the field lets the next trigger start a fresh task.
                    queryTask = null;
                }
                @Override
                public void onSucceeded(final List<HSAppUsageInfo> info, final long totalMobileUsageSize) {

                    // A cleanup failure is ignored so that queryTask is still cleared and the
                    // finished hook still runs.
                    try {
                        UsageDatabase.getInstance().cleanUp();
                    } catch (Exception e){

                    }
                    queryTask = null;
                    MonitorUtils.onUsageQueryFinished();
                }
            });
            queryTask.start5(null);
            workerHandler.sendEmptyMessageDelayed(100, getMonitorFrequency());
        }
    }

    private synchronized void stopQuery() {
        if(workerHandler != null){
            workerHandler.removeCallbacksAndMessages(null);
        }
        if(queryTask != null){
            queryTask.cancel();
            queryTask = null;
        }
    }

    /**
     * The switch is stored even when monitoring is already on. postCheck only sends the first
     * message on the false-to-true change.
     */
    public void enable(){
        setMonitorEnable(true);
        postCheck();
    }

    private void postCheck(){
        if(!monitoring.compareAndSet(false, true)){
            return;
        }
        if(workerHandler != null){
            workerHandler.sendMessage(workerHandler.obtainMessage(100));
        }
    }

    /**
     * When monitoring is already off, this returns before writing, so the stored switch is left as
     * it was.
     */
    public void disable(){
        if(!monitoring.compareAndSet(true, false)){
            return;
        }
        stopQuery();
        setMonitorEnable(false);
    }

    /**
     * The holder builds the instance on the first getInstance call, and the JVM's
     * class-initialisation locking makes that happen once.
     */
    private static class AppUsageMonitorHolder {
        private final static AppUsageMonitor instance = new AppUsageMonitor();

        public static AppUsageMonitor getInstance() {
            return instance;
        }
    }

    public static AppUsageMonitor getInstance() {
        return AppUsageMonitorHolder.getInstance();
    }
}
