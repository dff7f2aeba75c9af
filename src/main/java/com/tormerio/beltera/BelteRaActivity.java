/*
 * Shows a charging report built from a BelteRa passed in the launching intent, combined with live
 * readings from BatteryMonitor. onCreate colors the percentage green or red from
 * calcChargingStatus, wires three stage icons to toasts, and chooses by battery level which stage
 * icon pulses. onReportReady then starts the battery and bubble views. One shared statusAnimator
 * holds whichever pulse is running, so each start method cancels the previous pulse and onDestroy
 * cancels the last one.
 */
package com.tormerio.beltera;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerio.beltera.views.BatteryAnimationView;
import com.tormerio.beltera.views.BubbleAnimationView;

import app.charging.BatteryMonitor;
import app.beltera.BelteRaManager;
import app.report.ui.UiUtils;

/**
 * Charging report screen fed by the BelteRa in the launching intent. Battery level and
 * calcChargingStatus pick the status text, the number color and which stage icon pulses.
 */
public class BelteRaActivity extends BaseChargingActivity {

    /**
     * Shared by the three start methods and cancelStatusAnimation; it stays null until the first
     * pulse starts.
     */
    public ObjectAnimator statusAnimator;
    public BubbleAnimationView bubbleAnimationView;
    public BatteryAnimationView batteryAnimationView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_report;
    }

    /**
     * Starts the battery view at once and the bubble view 500 ms later; both views are looked up
     * at the end of onCreate, so this expects onCreate to have run to completion.
     */
    @Override
    public void onReportReady() {
        super.onReportReady();
        batteryAnimationView.startAnimation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bubbleAnimationView.startAnimation();
            }
        }, 500);
    }

    /**
     * Pulses the continuous-stage icon's alpha from 0.8 to 0.3 and back every 1200 ms until
     * cancelled; the earlier pulse is cancelled first, so only one icon animates at a time.
     */
    public final void startContinuousAnimation() {
        cancelStatusAnimation();
        statusAnimator = ObjectAnimator.ofFloat(findViewById(R.id.charging_report_status_icon_continuous), View.ALPHA, 0.8f, 0.3f, 0.8f);
        statusAnimator.setDuration(1200);
        statusAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        statusAnimator.start();
    }

    /**
     * Same pulse as startContinuousAnimation, applied to the speed-stage icon.
     */
    public final void startSpeedAnimation() {
        cancelStatusAnimation();
        statusAnimator = ObjectAnimator.ofFloat(findViewById(R.id.charging_report_status_icon_speed), View.ALPHA, 0.8f, 0.3f, 0.8f);
        statusAnimator.setDuration(1200);
        statusAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        statusAnimator.start();
    }

    /**
     * Same pulse again, applied to the trickle-stage icon.
     */
    public final void startTrickleAnimation() {
        cancelStatusAnimation();
        statusAnimator = ObjectAnimator.ofFloat(findViewById(R.id.charging_report_status_icon_trickle), View.ALPHA, 0.8f, 0.3f, 0.8f);
        statusAnimator.setDuration(1200);
        statusAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        statusAnimator.start();
    }

    /**
     * Does nothing while no pulse has been started yet.
     */
    public final void cancelStatusAnimation() {
        if (statusAnimator != null) {
            statusAnimator.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a report there is nothing to show, so the screen closes before any view is
        // touched.
        final BelteRa belteRa = (BelteRa) getIntent().getParcelableExtra("EXTRA_KEY_CHARGING_REPORT");
        if (belteRa == null) {
            finish();
            return;
        }

        final TextView remainingPercentageText = (TextView) findViewById(R.id.tv_remain_battery);
        final TextView percentSymbol = (TextView) findViewById(R.id.tv_remain_battery_unit);
        remainingPercentageText.setText(String.valueOf(BatteryMonitor.getInstance().getLevel()));
        // A negative estimate is clamped to 0, so the duration text never shows a negative time.
        int remainingMinutes = BatteryMonitor.getInstance().getRemainingMinutes();
        if (remainingMinutes < 0) {
            remainingMinutes = 0;
        }

        TextView statusDescriptionText = (TextView) findViewById(R.id.tv_remain_time);
        // Status values other than -1, 0 and 1 match neither branch: the text and colors stay as
        // laid out and isOverCharged stays false.
        int chargingStatus = belteRa.calcChargingStatus(BelteRaManager.getOverChargeThresholdMillis(), BelteRaManager.getSlowThresholdMillis());
        boolean isOverCharged = false;
        // Status 1 marks an overcharged battery; -1 and 0 are shown as normal charging.
        if (chargingStatus == -1 || chargingStatus == 0) {
            // Below 100% the text shows the remaining time. Minutes are multiplied by the long
            // MINUTE_IN_MILLIS, so 45 minutes becomes 2,700,000 ms without int overflow. At 100%
            // the fully charged text is shown instead.
            statusDescriptionText.setText(BatteryMonitor.getInstance().getLevel() < 100 ? getString(R.string.acb_charging_report_fully_charge_left, UiUtils.formatChargingDuration(remainingMinutes * DateUtils.MINUTE_IN_MILLIS))
                    : getString(R.string.acb_charging_report_fully_charged));
            remainingPercentageText.setTextColor(getResources().getColor(R.color.charging_report_battery_green));
            percentSymbol.setTextColor(getResources().getColor(R.color.charging_report_battery_green));
        } else if (chargingStatus == 1) {
            statusDescriptionText.setText(getString(R.string.acb_charging_report_fully_charged));
            remainingPercentageText.setTextColor(getResources().getColor(R.color.charging_report_battery_red));
            percentSymbol.setTextColor(getResources().getColor(R.color.charging_report_battery_red));
            isOverCharged = true;
        }

        // Each stage icon explains its stage in a long toast when tapped.
        findViewById(R.id.icon_speed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToastResource(R.string.acb_charging_report_toast_speed, Toast.LENGTH_LONG);
            }
        });
        findViewById(R.id.icon_continuous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToastResource(R.string.acb_charging_report_toast_continuous, Toast.LENGTH_LONG);
            }
        });
        findViewById(R.id.icon_trickle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.showToastResource(R.string.acb_charging_report_toast_trickle, Toast.LENGTH_LONG);
            }
        });

        // Below 80 the speed icon pulses and the left line and continuous background are drawn
        // inactive. From 80 to 99 the continuous icon pulses. At 100 or more the right line and
        // trickle background are drawn active and trickle pulses. Level 85, for example, fails the
        // first test and passes the second, so continuous pulses.
        if (BatteryMonitor.getInstance().getLevel() < 80) {
            findViewById(R.id.charging_report_line_left).setBackgroundColor(getResources().getColor(R.color.charging_report_status_inactive));
            findViewById(R.id.charging_report_status_bg_continuous).setBackgroundResource(R.drawable.charging_report_status_bg_inactive);
            startSpeedAnimation();
        } else if (BatteryMonitor.getInstance().getLevel() < 100) {
            startContinuousAnimation();
        } else {
            findViewById(R.id.charging_report_line_right).setBackgroundColor(getResources().getColor(R.color.charging_report_status_active));
            findViewById(R.id.charging_report_status_bg_trickle).setBackgroundResource(R.drawable.charging_report_status_bg_active);
            startTrickleAnimation();
        }

        batteryAnimationView = (BatteryAnimationView) findViewById(R.id.battery_animation_view);
        // The overcharge flag is set here so the battery view already has it when onReportReady
        // starts it.
        batteryAnimationView.setIsOvercharged(isOverCharged);
        bubbleAnimationView = (BubbleAnimationView) findViewById(R.id.bubble_animation_view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it is cancelled here. The bubble view is null-checked
        // because onCreate may have finished early without assigning it.
        cancelStatusAnimation();
        if (null != bubbleAnimationView) {
            bubbleAnimationView.stopAnimation();
        }
    }
}
