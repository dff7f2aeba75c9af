/*
 * After the device is unlocked, may open one of three cleanup screens in turn. Before it does, it
 * checks remote config switches, a new-user cooldown, a minimum gap since the last auto show, a
 * daily cap and a gap since the call assistant view. onReceive sends unlock events to
 * tryAutoBoost. Screen-off re-arms the boostAllowed flag, and call or notification events disarm
 * it until the next screen-off. The last show time and the daily count are kept in preferences,
 * while the rotation counter lives only in memory. registerEvents hooks the single Holder instance
 * to the event bus.
 */
package app.boost.auto;

import android.content.Context;
import android.content.Intent;

import com.zensano.cn.autoboost.PreloadAdActivity;
import com.zensano.cn.battery.BatteryCleanActivity;
import com.zensano.cn.boost.BoostActivity;
import com.zensano.cn.cpucooler.CpuCoolDownActivity;

import app.boost.strategy.AdStrategyManager;
import app.main.core.boost.BoostManager;
import app.main.core.call.CallPrefs;
import app.media.util.EventReporter;
import app.media.util.FeatureSwitch;
import f.o.app.AppContext;
import app.settings.AppInfo;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.support.util.DateUtils;
import app.support.util.IntentLauncher;
import app.support.util.PrefsHelper;

public class AutoBoostReceiver implements EventListener {
    /**
     * Starts true, so an unlock before any screen-off can still show; a call state or notification
     * event sets it false until the next screen-off.
     */
    public boolean boostAllowed = true;
    /**
     * Rotation counter for showNextAd; it is kept only in memory, so it starts again at 0 in a new
     * process.
     */
    public int showCount = 0;

    public AutoBoostReceiver() {
    }

    /**
     * Registers the same Holder instance for all four events, so onReceive sees them on one object
     * and they all share boostAllowed.
     */
    public static void registerEvents() {

        EventBus.register("user_present", Holder.getInstance());
        EventBus.register("screen_off", Holder.getInstance());

        EventBus.register("superapps_event_call_state_changed", Holder.getInstance());
        EventBus.register("notification_receive_notification", Holder.getInstance());

    }

    public static class Holder {
        public static final AutoBoostReceiver instance = new AutoBoostReceiver();
        public static AutoBoostReceiver getInstance() {
            return instance;
        }
    }

    public final void showNextAd() {
        final Context context = AppContext.getApplication();

        // Picks by showCount modulo 3: 0 opens boost, 1 the CPU cooler and 2 battery clean, so
        // counts 0, 1, 2, 3 give boost, cooler, battery, boost.
        if (showCount % 3 == 0) {
            launchBoost(context);
        } else if (showCount % 3 == 1) {
            launchCpuCooler(context);
        } else if (showCount % 3 == 2) {
            launchBatteryClean(context);
        }

        showCount++;
    }

    public final void launchBoost(Context context) {
        BoostManager.getInstance().prepare();
        BoostActivity.start(context, 21767);
    }

    public final void launchCpuCooler(Context context) {
        final Intent intent = new Intent(context, CpuCoolDownActivity.class);
        intent.putExtra("EXTRA_KEY_NEED_SCAN", true);
        intent.putExtra("RESULT_PAGE_TYPE", 21767);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IntentLauncher.start(context, intent);
    }

    public final void launchBatteryClean(Context context) {
        final Intent intent = new Intent(context, BatteryCleanActivity.class);
        intent.putExtra("result_page_type", 21767);
        IntentLauncher.start(context, intent);
    }

    /**
     * 是否处于新用户保护期内
     */
    public final boolean isInCooldown() {
        if (AppInfo.isFirstInstall()) return true;

        long now = System.currentTimeMillis();
        long installTime = AppInfo.getFirstInstallTime();
        // Hours become milliseconds. With 6 hours the limit is 21,600,000 ms, so an install 5
        // hours ago (18,000,000 ms) is still in cooldown.
        return (now - installTime) < (BoostConfig.getNewUserProtection() * 60L * 60 * 1000);
    }

    @Override
    public void onReceive(String event, BundleStore bundle) {
        switch (event) {
            case "user_present":
                tryAutoBoost();
                break;
            case "screen_off":
                boostAllowed = true;
                if (BoostConfig.isAutoBoostEnabled() && !isInCooldown()) {
                    PreloadAdActivity.launch();
                }
                break;
            case "superapps_event_call_state_changed":
            case "notification_receive_notification":
                boostAllowed = false;
                break;
        }
    }

    public final void tryAutoBoost() {

        // Each gate returns without showing anything or writing preferences.
        if (FeatureSwitch.isEnabled()) return;
        if (!BoostConfig.isAutoBoostEnabled()) return;
        if (!boostAllowed) return;

        if (isInCooldown()) return;

        // 今日展示次数是否达到上限
        // 30分钟弹窗间隔，与通话助手弹窗间隔 15分钟

        long now = System.currentTimeMillis();
        long lastShowTime = PrefsHelper.getDefault().getLong("PREF_AUTO_BOOST_LAST_SHOW_TIME", 0L);
        // With the 30-minute interval the gap must exceed 1,800,000 ms. On the first run the
        // stored time is 0, so this check passes.
        if ((now - lastShowTime) <= (BoostConfig.getAutoBoostInterval() * 60 * 1000L)) return;

        int showTimes = PrefsHelper.getDefault().getInt("PREF_AUTO_BOOST_TODAY_SHOW_TIMES", 0);
        // The cap of 20 applies only when the last show fell on the same day as now. Otherwise the
        // stored count is reset to 0, so a new day starts a fresh count.
        if (DateUtils.isSameDay(lastShowTime, now)) {
            if (showTimes >= BoostConfig.getDailyMaxTime())
                return;
        } else {
            showTimes = 0;
            PrefsHelper.getDefault().putInt("PREF_AUTO_BOOST_TODAY_SHOW_TIMES", 0);
        }

        long lastShownAssistantTime = CallPrefs.getLastShownTime("PREF_CALLFINISHED_VIEW_AD_SHOWN");
        // The call assistant gap is 15 minutes, which is 900,000 ms.
        if ((now - lastShownAssistantTime) <= (BoostConfig.getBelroNiaInterval() * 60 * 1000L))
            return;

        EventReporter.report("Boost_Full_Ad_Should_Show");

        // The should-show event is reported even when no video ad is available; in that case
        // nothing is shown or stored.
        if (AdStrategyManager.getInstance().getVideoAd() == null) return;

        EventReporter.report("Boost_Animation_Start");

        showNextAd();

        // Time and count are written only after showNextAd, so a skipped attempt leaves the
        // interval and the cap untouched.
        PrefsHelper.getDefault().putLong("PREF_AUTO_BOOST_LAST_SHOW_TIME", now);
        PrefsHelper.getDefault().putInt("PREF_AUTO_BOOST_TODAY_SHOW_TIMES", ++showTimes);
    }
}
