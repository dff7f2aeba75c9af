package com.zensano.cn.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zensano.cn.R;

import app.boost.strategy.AdStrategyManager;
import app.boost.strategy.ResultPage;
import app.boost.ui.BoostDoneTracker;
import app.main.core.boost.BoostManager;
import app.support.util.IntentLauncher;
import device.memory.MemoryLevelMonitor;

/**
 * Memory boost: counts the used memory down to the level the memory scan aims at, stops the apps
 * BoostManager prepared, then shows the result and the boost ad.
 */
public class BoostActivity extends AppCompatActivity implements MemoryLevelMonitor.MemoryLevelListener {
    private BoostTextView percentView;
    private TextView statusView;
    private int targetLevel;

    public static void start(Context context, int resultPageType) {
        Intent intent = new Intent(context, BoostActivity.class);
        intent.putExtra("result_page_type", resultPageType);
        IntentLauncher.start(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        percentView = findViewById(R.id.boost_percent);
        statusView = findViewById(R.id.boost_status);

        MemoryLevelMonitor monitor = MemoryLevelMonitor.getInstance();
        int usedLevel = monitor.getDisplayedLevel();
        percentView.setText(String.valueOf(usedLevel));
        monitor.addListener(this);
        targetLevel = monitor.startTracking();
        if (targetLevel < 0) {
            showResult(getString(R.string.boost_already_done, usedLevel));
            return;
        }
        statusView.setText(R.string.boost_scanning);
        percentView.startCountdown(2000, usedLevel, targetLevel);
    }

    @Override
    public void onMemoryDropped(int memoryDropPercent) {
        if (isFinishing()) {
            return;
        }
        BoostManager.getInstance().boost(null);
        showResult(getString(R.string.boost_done, targetLevel));
    }

    @Override
    public void onLevelChanged(int memoryPercent) {
    }

    private void showResult(String text) {
        statusView.setText(text);
        showResultPage(this);
    }

    /** The result page of the boost screens: the boost ad shows over it, and the next ads load. */
    public static void showResultPage(final Activity activity) {
        new ResultPage((type, cards) -> AdStrategyManager.getInstance().showAd(activity), 0)
                .showResult(AdStrategyManager.getInstance().getInterstitialAd());
        BoostDoneTracker.reportBoostDone();
    }
}
