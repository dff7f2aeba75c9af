/*
 * Loads a list of apps, updates each through AppUsageUtils, then asks a content provider for power
 * scores of those packages and copies the scores onto the matching entries. Each matched row
 * publishes a ScoreProgress. On API 16 and later an interrupting cancel also fires
 * cancellationSignal, which is passed to the provider query. isRunning is checked after loading
 * and before each row, so a stopped task returns the list with only the scores set so far.
 */
package app.usage.loader;

import android.database.Cursor;
import android.os.Build;
import android.os.CancellationSignal;

import app.common.task.BackgroundTask;
import app.common.util.ProviderUtils;
import app.common.util.RunningAppQuery;
import app.usage.AppUsageUtils;
import lib.device.core.common.InstalledAppLoader;

import com.tormerio.app.framework.HSApplication;
import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

public class AppUsageInfoTask extends BackgroundTask<HSAppFilter, ScoreProgress, List<HSAppUsageInfo>> {
    /**
     * True takes the app list from RunningAppQuery, false from InstalledAppLoader.
     */
    public boolean useAllStats = false;
    /**
     * Created only on API 16 and later; otherwise it stays null.
     */
    public CancellationSignal cancellationSignal;

    public AppUsageInfoTask(boolean useAllStats, BackgroundTask.Callback<ScoreProgress, List<HSAppUsageInfo>> callback) {
        super(callback);
        if(Build.VERSION.SDK_INT >= 16) {
            cancellationSignal = new CancellationSignal();
        }
        this.useAllStats = useAllStats;
    }

    @Override
    public final boolean cancel(boolean interrupt) {
        // Only an interrupting cancel fires the signal to abort a query in progress;
        // AppUsageInfoLoader always passes true.
        if( interrupt ){
            if(Build.VERSION.SDK_INT >= 16) {
                if (null != cancellationSignal) {
                    cancellationSignal.cancel();
                }
            }
        }
        return super.cancel(interrupt);
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Override
    public List<HSAppUsageInfo> doInBackground(HSAppFilter... params) {
        Cursor cursor = null;
        HSAppFilter filter = null;
        // Only the first parameter is used; a null or empty array, or a null first element, falls
        // back to a new HSAppFilter.
        if(params != null && params.length > 0){
            filter = params[0];
        }
        if(filter == null){
            filter = new HSAppFilter();
        }

        final List<HSAppUsageInfo> result;

        // true takes the list from RunningAppQuery, false from InstalledAppLoader.
        if(useAllStats){
            result = RunningAppQuery.query(HSAppUsageInfo.class, filter);
        }else {
            result = InstalledAppLoader.loadApps(HSAppUsageInfo.class, filter);
        }

        if( !isRunning() ){
            return result;
        }
        String log = "appUsageInfoList:" + result.size();

        // An empty list skips the provider query and is returned as it is.
        if (result.size() > 0) {
            //查询条件
            StringBuilder sb = new StringBuilder();
            for (HSAppUsageInfo appUsageInfo : result) {
                AppUsageUtils.updateInfo(appUsageInfo);
                sb.append("'");
                sb.append(appUsageInfo.getPackageName().toLowerCase());
                sb.append("',");
            }
            if (sb.length() > 0) {
                // Drops the trailing comma, so packages "Com.A" and "b" give the selection
                // 'com.a','b'.
                sb.deleteCharAt(sb.length() - 1);
            }
            String selection = "selection:" + sb;

            try {

                // JELLY_BEAN is API 16, the same level at which cancellationSignal is created, so
                // only this branch can be aborted by cancel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    cursor = HSApplication.getApplication().getContentResolver().query(
                            ProviderUtils.buildUri(com.tormerio.device.monitor.usage.query.AppUsageProvider.class, new String[]{"query_app_usage"}),
                            null,
                            sb.toString(),
                            null,
                            null,
                            cancellationSignal);
                } else {
                    cursor = HSApplication.getApplication().getContentResolver().query(
                            ProviderUtils.buildUri(com.tormerio.device.monitor.usage.query.AppUsageProvider.class, new String[]{"query_app_usage"}),
                            null,
                            sb.toString(),
                            null,
                            null);
                }
                int index = 0;
                int count = 0;
                if (cursor != null) {
                    // count is the provider's total row count, while index counts only rows that
                    // match an app, so the last progress index can stay below count.
                    count = cursor.getCount();
                }
                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        if( !isRunning() ){
                            return result;
                        }

                        String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                        float scoreInRunning = cursor.getFloat(cursor.getColumnIndex("scoreInRunning"));
                        float scoreInAll = cursor.getFloat(cursor.getColumnIndex("scoreInAll"));

                        for( HSAppUsageInfo each_ : result ){
                            // The match ignores case because the selection was lowercased; break
                            // gives the scores only to the first entry with that package name.
                            if( each_.getPackageName().equalsIgnoreCase(packageName) ){
                                // Scores of zero or below are stored as 0.
                                each_.setPowerScoreInRunningApps(scoreInRunning <= 0 ? 0 : scoreInRunning);
                                each_.setPowerScoreInAllApps(scoreInAll <= 0 ? 0 : scoreInAll);
                                publishProgress(new ScoreProgress(++index, count, each_));
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This also closes the cursor when the loop returns early after the task stops.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }
}
