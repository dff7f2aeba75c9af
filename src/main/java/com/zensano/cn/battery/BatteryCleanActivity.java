package com.zensano.cn.battery;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormerio.device.common.HSAppUsageInfo;
import com.zensano.cn.R;
import com.zensano.cn.boost.BoostActivity;

import java.util.ArrayList;
import java.util.List;

import app.clean.battery.AppUsageAdapter;
import app.clean.battery.AppUsageItem;
import app.clean.battery.CleanUtils;
import app.main.core.boost.BoostManager;
import app.usage.listener.AppUsageInfoListener;
import app.usage.loader.AppUsageInfoLoader;

/**
 * Battery clean: lists the running apps with the highest power scores and the time stopping them
 * saves, stops them, then shows the result and the boost ad. Within the clean interval of the last
 * clean it goes straight to the result.
 */
public class BatteryCleanActivity extends AppCompatActivity implements AppUsageInfoListener {
    private static final long CLEAN_INTERVAL = 5 * 60 * 1000L;

    private AppUsageAdapter adapter;
    private BatteryTextView timeView;
    private ImageView iconView;
    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_clean);
        timeView = findViewById(R.id.battery_time);
        iconView = findViewById(R.id.battery_icon);
        statusView = findViewById(R.id.battery_status);
        RecyclerView appsView = findViewById(R.id.battery_apps);
        adapter = new AppUsageAdapter(this);
        appsView.setLayoutManager(adapter.getLayoutManager());
        appsView.setAdapter(adapter);

        if (CleanUtils.isWithinCleanInterval(CLEAN_INTERVAL)) {
            showResult(getString(R.string.battery_already_done));
            return;
        }
        statusView.setText(R.string.battery_scanning);
        AppUsageInfoLoader loader = new AppUsageInfoLoader();
        loader.addListener(this, null);
        loader.start(true, null);
    }

    @Override
    public void onSucceeded(List<HSAppUsageInfo> infos) {
        final List<String> packageNames = CleanUtils.extractPackageNames(infos);
        List<AppUsageItem> items = new ArrayList<>();
        int minutes = 0;
        double level = 0;
        boolean active = false;
        for (int i = 0; i < packageNames.size(); i++) {
            HSAppUsageInfo info = infos.get(i);
            double percent = info.getPowerScoreInRunningApps() * 100;
            items.add(new AppUsageItem(info.getMainPid() > 0, loadIcon(info.getPackageName()), info.getAppName(), info.getPackageName(), percent));
            minutes += info.getEstimateSaveMinutes();
            level += percent;
            active |= info.getMainPid() > 0;
        }
        adapter.setItems(items);
        timeView.setHour(minutes / 60);
        timeView.setMinute(minutes % 60);
        iconView.setImageResource(CleanUtils.getIconResId((int) level, active));
        statusView.postDelayed(() -> {
            int stopped = BoostManager.getInstance().boost(packageNames);
            CleanUtils.saveLastCleanTime(System.currentTimeMillis());
            showResult(getString(R.string.battery_done, stopped));
        }, 1500);
    }

    @Override
    public void onError(int code, String message) {
        showResult(getString(R.string.battery_done, 0));
    }

    private Drawable loadIcon(String packageName) {
        try {
            return getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return getPackageManager().getDefaultActivityIcon();
        }
    }

    private void showResult(String text) {
        statusView.setText(text);
        BoostActivity.showResultPage(this);
    }
}
