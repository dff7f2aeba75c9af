/*
 * Loads pages of feed content through one shared NativeCPUManager, built from the remotely
 * configured app id and channel. load must run first to create the manager and request the first
 * page. Each later loadPage asks for the next page number, and release drops the manager and sets
 * the count back to 1. The private constructor sets the SDK's lock-screen and permission flags
 * once, on first use of the singleton.
 */
package app.feeds;

import android.app.Activity;

import com.baidu.mobads.AppActivity;
import com.baidu.mobads.MobadsPermissionSettings;
import com.baidu.mobads.nativecpu.CPUAdRequest;
import com.baidu.mobads.nativecpu.NativeCPUManager;

import app.settings.RemoteConfig;

public class FeedsManager {

    private final int channelId;
    private final String appSid;

    /**
     * Next page to request; loadPage sends the current value and then increments it.
     */
    private int page = 1;

    private NativeCPUManager cpuManager;

    public static FeedsManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private FeedsManager() {
        // Falls back to channel 1022 when the config has no value.
        channelId = RemoteConfig.getIntOrDefault(1022, "Application", "LockerConfig", "BaiduFeedSdk", "Channel");
        appSid = RemoteConfig.getStringOrDefault("", "Application", "LockerConfig", "BaiduFeedSdk", "Appsid");
        AppActivity.canLpShowWhenLocked(true);
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }

    /**
     * Replaces any earlier manager but does not reset page, so calling load again without release
     * continues from the current page number.
     */
    public void load(Activity context, NativeCPUManager.CPUAdListener listener) {
        // 创建一个新的CPU管理器，其中包括appSID和CPUAdListener
        cpuManager = new NativeCPUManager(context, appSid, listener);
        // 设置请求参数
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        cpuManager.setRequestParameter(builder.build());
        loadPage();
    }

    public void loadPage() {
        // Does nothing before load or after release.
        if (cpuManager != null) {
            cpuManager.loadAd(page++, channelId, true);
        }
    }

    public void release() {
        cpuManager = null;
        resetPage();
    }

    private void resetPage() {
        page = 1;
    }

    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which JVM class
     * loading performs once.
     */
    private static final class SingletonHolder {
        private static final FeedsManager INSTANCE = new FeedsManager();

        public static FeedsManager getInstance() {
            return INSTANCE;
        }
    }
}
