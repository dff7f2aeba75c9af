/*
 * Watches mobile data use and raises two alerts from the results of a UsageQueryTask. The first is
 * a data-steal broadcast, sent when a query triggered with the screen off on mobile data shows
 * traffic above a remote-configured size. The second is a monthly-threshold broadcast, sent when
 * usage since the cycle start day reaches a stored byte limit. Screen, unlock, shutdown and
 * connectivity broadcasts, triggerCheck and postCheck each send message 100 to a private
 * HandlerThread with a UsageExtraInfo snapshot of the background and mobileOnly fields. The
 * handler runs queryMobileUsage, whose success callback applies both checks.
 */
package app.usage.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tormerio.app.framework.HSApplication;
import app.settings.PrefsStore;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.device.core.common.SharedWorkerThread;
import lib.device.core.common.utils.AppUtils;
import lib.device.core.common.utils.MonitorUtils;
import lib.device.core.monitor.usage.MobileDataUsageManager;
import lib.device.core.monitor.usage.TrafficStatsHelper;
import lib.device.core.monitor.usage.storage.UsageDatabase;
import lib.device.core.monitor.usage.storage.UsageDatabase.UsageExtraInfo;
import f.o.app.analytics.AnalyticsHelper;
import app.settings.RemoteConfig;

public class MobileUsageMonitor {

    /**
     * Last seen state. mobileOnly is whether mobile data is active, and background is whether the
     * screen is off. The receiver updates both and compares them with their old values.
     */
    private boolean mobileOnly = false;
    private boolean background = false;

    private HandlerThread workerThread;
    private Handler workerHandler;
    private final AtomicBoolean monitoring = new AtomicBoolean(false);
    private UsageQueryTask usageQuery;
    /**
     * True only until the first query starts. That query is marked as first launch, which makes
     * UsageQueryTask skip saving history.
     */
    private boolean firstQuery = true;

    private MobileUsageMonitor(){
        // The initial state is read before the receiver is registered, so the first broadcast is
        // compared with real values rather than the false defaults.
        mobileOnly = MonitorUtils.isMobileDataActive();
        background = !MonitorUtils.isScreenOn();
        if (workerThread == null) {
            workerThread = new HandlerThread(MobileUsageMonitor.class.getName());
        }
        if (!workerThread.isAlive()) {
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper(), messageCallback);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver runs on the shared worker looper instead of the main thread, so its field
        // updates and message posts happen there.
        HSApplication.getApplication().registerReceiver(usageReceiver, intentFilter, null, new Handler(SharedWorkerThread.getInstance().getLooper()));

        // Monitoring resumes from the stored switch. This needs workerHandler, which is set up
        // above.
        if(readMonitorEnable()){
            postCheck();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                TrafficStatsHelper.init();
            }
        }).start();
    }

    /**
     * Stores the data-steal switch and turns monitoring on for either value. The switch itself is
     * read only when a query succeeds.
     */
    public void setDataStealEnable(boolean enable) {
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putBoolean("MobileUsage_Data_Steal_Enable", enable);
        enable();
    }


    private synchronized void setThresholdStartTime(long time){
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putLong("MobileDataThresholdStartTime", time);
    }

    private void setMonitorEnable(boolean enable){
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putBoolean("MobileUsage_Monitor_Enable", enable);
    }

    private void setThresholdEnable(boolean enable){
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putBoolean("MobileUsage_Threshold_Enable", enable);
    }

    /**
     * Stores the cycle day and the limit, then starts the cycle at the latest past occurrence of
     * that day so usage is counted from there. For example, day 15 set on 20 May gives 15 May
     * 00:00.
     */
    public synchronized void setThreshold(int dateInMonth, long bytes) {
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putInt("MobileDataThresholdDateInMonth", dateInMonth);
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putLong("MobileDataThresholdBytes", bytes);
        setThresholdStartTime(calcMonthStartTime(dateInMonth));
        setThresholdEnable(true);
        enable();
    }

    public synchronized void enable(){
        setMonitorEnable(true);
        postCheck();
    }

    /**
     * Only the false-to-true change of monitoring sends the first message, so enabling twice
     * starts one query.
     */
    private synchronized void postCheck(){
        if(!monitoring.compareAndSet(false, true)){
            return;
        }
        if(workerHandler != null){
            workerHandler.sendMessage(workerHandler.obtainMessage(100, new UsageExtraInfo(background, mobileOnly)));
        }
    }

    /**
     * Resets to the same values the getters default to, which checkThreshold treats as no limit.
     * Monitoring itself stays on.
     */
    public synchronized void clearThreshold() {
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putLong("MobileDataThresholdBytes", 0);
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putInt("MobileDataThresholdDateInMonth", -1);
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putLong("MobileDataThresholdStartTime", -1);
        setThresholdEnable(false);
    }

    /**
     * When monitoring is already off, this returns before writing, so the stored switch is left
     * unchanged.
     */
    public synchronized void disable(){
        if(!monitoring.compareAndSet(true, false)){
            return;
        }
        stopQuery();
        setMonitorEnable(false);
    }

    /**
     * Returns local midnight of the cycle day in the current month, or in the previous month when
     * that day is still ahead. The day is clamped to the month's length each time. For example,
     * day 31 on 10 April clamps to 30 April, which is ahead, so it steps back a month and gives 31
     * March 00:00.
     */
    private long calcMonthStartTime(int dateInMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dateInMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if(calendar.getTimeInMillis() > System.currentTimeMillis()){
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dateInMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Works like calcMonthStartTime but looks forward: it gives the cycle day this month if that
     * day is still ahead, otherwise the one in the next month. For example, day 15 on 10 May gives
     * 15 May 00:00. On 20 May, or on 15 May after midnight, it gives 15 June 00:00.
     */
    private long calcNextThresholdTime(int dateInMonth){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dateInMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if(calendar.getTimeInMillis() < System.currentTimeMillis()){
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(dateInMonth, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return calendar.getTimeInMillis();
    }

    private synchronized void checkThreshold(){
        int startDateInMonth = getThresholdDate();
        long thresholdBytes = getThresholdBytes();
        // A day or limit of zero or less means no threshold is set, which is the state
        // clearThreshold leaves behind.
        if(startDateInMonth <= 0 || thresholdBytes <= 0){
            return;
        }
        long calcStartTime = calcMonthStartTime(startDateInMonth);
        long monthStartTime = getThresholdStartTime();
        // The stored start wins only after a crossing has moved it to the next cycle day. While
        // that day is still ahead, the check below is skipped, so one broadcast is sent per cycle.
        // Once the day arrives, both values agree and counting starts again. A stored start of -1
        // always loses to the computed one.
        long curStartTime = Math.max(monthStartTime, calcStartTime);
        if(curStartTime < System.currentTimeMillis()) {
            long mobileUsageSize = MobileDataUsageManager.getInstance().getMobileUsageBytes(curStartTime, System.currentTimeMillis());
            if (mobileUsageSize >= thresholdBytes) {
                Intent intent = new Intent("com.tormerio.device.monitor.usage.MOBILE_DATA_THRESHOLD");
                intent.putExtra("threshold", mobileUsageSize);
                intent.setPackage(HSApplication.getApplication().getPackageName());
                HSApplication.getApplication().sendBroadcast(intent);

                // Moving the stored start to the next cycle day holds back further broadcasts
                // until that day.
                setThresholdStartTime(calcNextThresholdTime(startDateInMonth));
            } else {
                // This is the near-limit value. The remote MB setting defaults to 10, giving 10 ×
                // 1024 × 1024 = 10,485,760 bytes. When the limit is larger, the value is raised to
                // 90% of the limit. For example, a 1 GiB limit of 1,073,741,824 bytes gives
                // 966,367,616 after the float multiply.
                long thresholdCriticalValue = RemoteConfig.getIntOrDefault(10,"Application", "Modules", "ThievesAndMonitor", "DataMonitor", "HighFrequencyAbsoluteValueMB")*1024*1024;
                if (thresholdBytes > thresholdCriticalValue) {
                    thresholdCriticalValue = (long)(thresholdBytes * 0.9f);
                }
                // Past the near-limit value, usage is queried again after the remote interval
                // instead of waiting for the next broadcast. The interval defaults to 60 s, which
                // is 60,000 ms. queryMobileUsage removes this delayed message if another trigger
                // is handled first.
                if(mobileUsageSize >= thresholdCriticalValue){
                    // detect per 1 minute
                    long detectFrequency = RemoteConfig.getIntOrDefault(60,"Application", "Modules", "ThievesAndMonitor", "DataMonitor", "DetectFrequencySecond") * 1000;
                    workerHandler.sendMessageDelayed(workerHandler.obtainMessage(100,new UsageExtraInfo(background, mobileOnly)), detectFrequency);
                }
            }
        }
    }

    /**
     * The getter defaults are 0 bytes, day -1 and start -1. The first two make checkThreshold
     * return early.
     */
    private synchronized long getThresholdBytes(){
       return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getLong("MobileDataThresholdBytes", 0);
    }

    private synchronized int getThresholdDate(){
        return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getInt("MobileDataThresholdDateInMonth", -1);
    }

    private synchronized long getThresholdStartTime(){
        return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getLong("MobileDataThresholdStartTime", -1);
    }

    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every message this class sends carries, as obj, a UsageExtraInfo snapshot taken when
            // the trigger happened, so this cast holds.
            queryMobileUsage((UsageExtraInfo) msg.obj);
            return true;
        }
    };

    private BroadcastReceiver usageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean oldIsMobileOnly = mobileOnly;
            boolean oldIsBackground = background;
            background = !MonitorUtils.isScreenOn();
            mobileOnly = MonitorUtils.isMobileDataActive();
            // Only a change in either state triggers a query. Changes with mobile data off both
            // before and after, such as a screen toggle without mobile data, are dropped. For
            // example, turning the screen off while on mobile data sends a snapshot with
            // background and mobileOnly both true.
            if(oldIsMobileOnly != mobileOnly || oldIsBackground != background) {
                if(!oldIsMobileOnly && !mobileOnly){
                    return;
                }
                if (monitoring.get() && workerHandler != null) {
                    workerHandler.sendMessage(workerHandler.obtainMessage(100, new UsageExtraInfo(background, mobileOnly)));
                }
            }
        }
    };

    public void triggerCheck() {
        if(!monitoring.get()){
            return;
        }
        // Manual triggers run a query only while mobile data is active.
        if(workerHandler != null && mobileOnly){
            workerHandler.sendMessage(workerHandler.obtainMessage(100, new UsageExtraInfo(background, mobileOnly)));
        }

    }

    private boolean readDataStealEnable(){
       return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getBoolean("MobileUsage_Data_Steal_Enable", false);
    }

    private boolean readThresholdEnable(){
        return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getBoolean("MobileUsage_Threshold_Enable", false);
    }

    private boolean readMonitorEnable(){
        return PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").getBoolean("MobileUsage_Monitor_Enable", false);
    }

    private synchronized void queryMobileUsage(final UsageExtraInfo usageExtraInfo){
        if(!monitoring.get()){
            return;
        }
        // Pending messages are dropped, including a scheduled near-limit re-check. If a query is
        // still running, this trigger is dropped too.
        workerHandler.removeCallbacksAndMessages(null);
        if(usageQuery == null || !usageQuery.isRunning()){
            usageQuery = new UsageQueryTask();
            usageQuery.addCallback(new AppUsageMonitor2.Listener() {
                @Override
                public void onError(final int code, final String msg) {
                    usageQuery = null;

                }
                @Override
                public void onSucceeded(final List<HSAppUsageInfo> info, final long totalMobileUsageSize) {
                    if(usageExtraInfo != null){
                        //手机数据盗用提醒的开关的逻辑
                        if(readDataStealEnable()) {
                            // Only a trigger that happened with the screen off and mobile data
                            // active counts here. The total must exceed the remote KB value, which
                            // defaults to 100 KB, or 102,400 bytes.
                            if (usageExtraInfo.background && usageExtraInfo.mobileOnly) {
                                long thievesCriticalValue = RemoteConfig.getIntOrDefault(100, "Application", "Modules", "ThievesAndMonitor", "ThievesPushCriticalValueKB") * 1024;
                                if (totalMobileUsageSize > thievesCriticalValue) {
                                    saveStealTime(System.currentTimeMillis());
                                    int sysAppCount = 0;
                                    int thirdAppCount = 0;

                                    // Counts apps with any traffic, split into system and
                                    // third-party apps. The broadcast carries only the third-party
                                    // count, while analytics records both.
                                    for (HSAppUsageInfo appDataInfo : info) {
                                        if (appDataInfo.getTrafficData() > 0) {
                                            if (AppUtils.isSystemApp(appDataInfo.getPackageName())) {
                                                sysAppCount += 1;
                                            } else {
                                                thirdAppCount += 1;
                                            }
                                        }
                                    }

                                    Intent intent = new Intent("com.tormerio.device.monitor.usage.MOBILE_DATA_STEAL");
                                    intent.putExtra("stealSize", totalMobileUsageSize);
                                    intent.putExtra("stealAppCount", thirdAppCount);
                                    intent.setPackage(HSApplication.getApplication().getPackageName());
                                    HSApplication.getApplication().sendBroadcast(intent);

                                    AnalyticsHelper.recordEventPairs("DataThieves", "StealDataSize",
                                            String.valueOf(totalMobileUsageSize),
                                            "DataThievesSysAppCount", String.valueOf(sysAppCount),
                                            "DataThievesThirdAppCount", String.valueOf(thirdAppCount));
                                }
                            }
                        }

                        // The threshold is checked if mobile data is active now or was active when
                        // the trigger happened. A query started on mobile data therefore still
                        // counts after a switch to another network.
                        if(readThresholdEnable() && (mobileOnly || usageExtraInfo.mobileOnly)) {
                            checkThreshold();
                        }
                    }
                    // A cleanup failure is ignored so that usageQuery is still cleared and the
                    // finished hook still runs. Clearing usageQuery lets the next trigger start a
                    // new query.
                    try {
                        UsageDatabase.getInstance().cleanUp();
                    } catch (Exception e) {
                    }
                    usageQuery = null;
                    MonitorUtils.onUsageQueryFinished();
                }
            });
            // Only the first query since this instance was built is marked as first launch.
            usageExtraInfo.setFirstLaunch(firstQuery);
            firstQuery = false;
            usageQuery.startQuery(null, usageExtraInfo);
        }
    }

    /**
     * Cancelling a running query makes UsageQueryTask post onError to the callback set in
     * queryMobileUsage.
     */
    private synchronized void stopQuery() {
        if(workerHandler != null){
            workerHandler.removeCallbacksAndMessages(null);
        }
        if(usageQuery != null){
            usageQuery.cancel();
            usageQuery = null;
        }
    }

    private void saveStealTime(long val){
        PrefsStore.create(HSApplication.getApplication(), "AppUsageMonitor").putLong("DataThievesPushTime", val);
    }

    /**
     * The holder builds the instance, which registers the receiver, on the first getInstance call.
     * The JVM's class-initialisation locking makes that happen once.
     */
    private static class MobileUsageMonitorHolder {
        private final static MobileUsageMonitor instance = new MobileUsageMonitor();

        public static MobileUsageMonitor getInstance() {
            return instance;
        }
    }

    public static MobileUsageMonitor getInstance() {
        return MobileUsageMonitorHolder.getInstance();
    }
}
