package app.feature.device.usage.core;

import com.tormerio.device.common.HSAppFilter;
import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

import app.usage.listener.AppUsageInfoListener;
import app.usage.loader.AppUsageInfoLoader;

/**
 * One AppUsageInfoLoader for the app: a request runs the loader over the apps the query accepts
 * and reports the apps sorted by power use.
 */
public class UsageManager {
    private static final UsageManager INSTANCE = new UsageManager();
    private final AppUsageInfoLoader loader = new AppUsageInfoLoader();
    private HSAppFilter query = new HSAppFilter();

    public interface UsageCallback {
        void onUsageLoaded(List<HSAppUsageInfo> apps);

        void onError(int code, String message);
    }

    public static UsageManager getInstance() {
        return INSTANCE;
    }

    public void setQuery(HSAppFilter query) {
        this.query = query;
    }

    public void requestUsage(final UsageCallback callback) {
        loader.addListener(new AppUsageInfoListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onSucceeded(List<HSAppUsageInfo> infos) {
                callback.onUsageLoaded(infos);
            }
        }, null);
        loader.start(true, query);
    }
}
