/*
 * Static accessors for the auto boost settings. Each one reads a key from the same remote config
 * store and returns a fixed value in the unit its callers use: minutes, hours or a count.
 */
package app.boost.auto;

import f.o.b.a.config.ConfigManager;
import f.o.b.a.config.ConfigStore;

public class BoostConfig {

    /**
     * The store shared by every accessor, created when the class is first loaded.
     */
    public static final ConfigStore remoteConfig = ConfigManager.getInstance().createStore("topic-7vrv0a4lv");

    /**
     * 是否开启自动加速弹窗
     */
    public static boolean isAutoBoostEnabled() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getBoolean("auto_boost_switch", false);
        // Because this returns false, tryAutoBoost returns at its second check, and screen-off
        // never launches PreloadAdActivity.
        return false;
    }

    /**
     * 每天弹窗次数上限
     */
    public static int getDailyMaxTime() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getDouble("daily_max_time", 20d);
        return 20;
    }

    /**
     * 弹窗间隔时间，单位为分钟
     */
    public static int getAutoBoostInterval() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getDouble("autoboost_interval", 30d);
        return 30;
    }

    /**
     * 与通话助手弹窗的最小间隔时间，单位为分钟
     */
    public static int getBelroNiaInterval() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getDouble("call_assistant_interval", 15d);
        return 15;
    }

    /**
     * 新用户保护时间， 安装后多少小时不弹窗
     */
    public static int getNewUserProtection() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getDouble("new_user_protection", 6d);
        return 6;
    }

    /**
     * 是否启用 wire 广告
     */
    public static boolean getWireAdEnable() {
        // 读取远程配置，但始终返回默认值
        remoteConfig.getBoolean("wire_ad_enable", true);
        return true;
    }

}
