package com.zensano.cn.cpucooler;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zensano.cn.R;
import com.zensano.cn.boost.BoostActivity;
import com.zensano.cn.cpucooler.view.CircleView;
import com.zensano.cn.cpucooler.view.CpuScanTwinkleView;
import com.zensano.cn.cpucooler.view.SnowView;

import java.util.Random;

import app.main.core.boost.BoostManager;
import device.memory.SystemStatus;

/**
 * CPU cooler: scans (the twinkling grid and the circle's sweep) at the battery temperature, stops
 * the running apps, lets the snowflake grow, then shows the result and the boost ad. Without
 * EXTRA_KEY_NEED_SCAN it goes straight to the result.
 */
public class CpuCoolDownActivity extends AppCompatActivity {
    private static final long SCAN_TIME = 2000;

    private CpuScanTwinkleView scanView;
    private TextView statusView;
    private final Random random = new Random();
    private final Runnable twinkle = new Runnable() {
        @Override
        public void run() {
            for (int[] row : scanView.alphas) {
                for (int column = 0; column < row.length; column++) {
                    row[column] = random.nextInt(0x100);
                }
            }
            scanView.invalidate();
            scanView.postDelayed(this, 100);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool_down);
        scanView = findViewById(R.id.cpu_scan);
        statusView = findViewById(R.id.cpu_status);
        final CircleView circleView = findViewById(R.id.cpu_circle);
        final SnowView snowView = findViewById(R.id.cpu_snow);

        if (!getIntent().getBooleanExtra("EXTRA_KEY_NEED_SCAN", true)) {
            showResult(0);
            return;
        }
        BoostManager.getInstance().prepare();
        Intent battery = SystemStatus.getInstance().getBatteryIntent();
        int temperature = battery != null ? battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10 : 0;
        statusView.setText(getString(R.string.cpu_scanning, temperature));
        twinkle.run();
        circleView.animateSweep(SCAN_TIME, () -> {
            scanView.removeCallbacks(twinkle);
            scanView.setVisibility(View.INVISIBLE);
            final int stopped = BoostManager.getInstance().boost(null);
            snowView.animateGrow(SCAN_TIME, () -> showResult(stopped));
        });
    }

    @Override
    protected void onDestroy() {
        scanView.removeCallbacks(twinkle);
        super.onDestroy();
    }

    private void showResult(int stopped) {
        statusView.setText(getString(R.string.cpu_done, stopped));
        BoostActivity.showResultPage(this);
    }
}
