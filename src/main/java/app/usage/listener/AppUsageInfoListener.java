package app.usage.listener;

import com.tormerio.device.common.HSAppUsageInfo;

import java.util.List;

public interface AppUsageInfoListener {
    void onError(int code, String message);

    void onSucceeded(List<HSAppUsageInfo> infos);
}
