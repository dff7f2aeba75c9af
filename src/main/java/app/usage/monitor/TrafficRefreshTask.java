/*
 * Refreshes one app's traffic in the background. Through TrafficStatsHelper it loads absolute
 * data, then loads traffic data, then saves a record. isRunning is checked before each step so a
 * cancelled task skips the rest. Each step's exception is printed and swallowed so that the later
 * steps still run.
 */
package app.usage.monitor;

import com.tormerio.device.common.HSAppUsageInfo;

import lib.device.core.common.task.DeviceAsyncTask;
import lib.device.core.monitor.usage.TrafficStatsHelper;

public class TrafficRefreshTask extends DeviceAsyncTask<HSAppUsageInfo, Void, HSAppUsageInfo> {

    public TrafficRefreshTask(DeviceAsyncTask.TaskListener<Void, HSAppUsageInfo> callback) {
        super(callback);
    }

    @Override
    public HSAppUsageInfo doInBackground(HSAppUsageInfo... params) {

        // Null or empty input returns null. Otherwise the same object is returned, filled as far
        // as the steps got.
        HSAppUsageInfo param = params != null && params.length > 0 ? params[0] : null;
        if (param == null) {
            return null;
        }
        if (!isRunning()) {
            return param;
        }
        try {
            TrafficStatsHelper.loadTrafficAbsData(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isRunning()) {
            return param;
        }
        try {

            TrafficStatsHelper.loadTrafficData(param, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isRunning()) {
            return param;
        }
        try {
            TrafficStatsHelper.saveTrafficRecord(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }
}
