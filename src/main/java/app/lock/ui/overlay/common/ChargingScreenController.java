package app.lock.ui.overlay.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmezo.lock.R;
import com.jalmezo.lock.lockscreen.chargingscreen.view.ChargingQuantityView;
import com.jalmezo.lock.lockscreen.chargingscreen.view.FlashButton;
import com.jalmezo.lock.lockscreen.chargingscreen.view.SlidingFinishRelativeLayout;
import com.tormerio.chargingimprover.ChargingImproverActivity;

import java.text.DateFormat;
import java.util.Date;

import app.charging.BatteryMonitor;
import app.feature.boost.BatteryBoostController;
import app.report.ui.UiUtils;

/**
 * The charging screen's content: the charge percent and time left follow BatteryMonitor, an
 * upward slide or Back closes it, unplugging closes it, and the flash button opens the charging
 * improver.
 */
public class ChargingScreenController implements BatteryMonitor.BatteryListener,
        SlidingFinishRelativeLayout.SlidingFinishListener {
    private boolean animationEnabled;
    private Activity activity;
    private ChargingQuantityView quantityView;
    private TextView tipView;
    private FlashButton improveButton;

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void bind(ViewGroup container, Bundle extras) {
        activity = (Activity) container.getContext();
        View content = LayoutInflater.from(activity).inflate(R.layout.charging_screen_content, container, true);
        ((SlidingFinishRelativeLayout) content.findViewById(R.id.charging_screen_slide_layout)).setSlidingFinishListener(this);
        ((TextView) content.findViewById(R.id.charging_screen_date)).setText(
                DateFormat.getDateInstance(DateFormat.FULL).format(new Date()));
        quantityView = content.findViewById(R.id.charging_screen_quantity);
        tipView = content.findViewById(R.id.charging_screen_tip);
        improveButton = content.findViewById(R.id.charging_screen_improve);
        improveButton.setVisibility(BatteryBoostController.isCleanEnabled() ? View.VISIBLE : View.GONE);
        improveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ChargingImproverActivity.class));
            }
        });
        BatteryMonitor.getInstance().addListener(this);
        update();
    }

    private void update() {
        BatteryMonitor monitor = BatteryMonitor.getInstance();
        int level = Math.max(0, monitor.getLevel());
        quantityView.setTextValue(level);
        int minutes = monitor.getRemainingMinutes();
        tipView.setText(level >= 100 || minutes <= 0
                ? activity.getString(R.string.charging_screen_charged_full)
                : activity.getString(R.string.charging_screen_charged_left_describe2,
                        UiUtils.formatChargingDuration(minutes * 60000L)));
    }

    public void onAttach() {
        if (animationEnabled) {
            improveButton.startFlash();
        }
    }

    public void onBack() {
        activity.finish();
    }

    /**
     * Once the user has unlocked, a stopped charging screen is not kept behind the app.
     */
    public void pause() {
        if (!UiUtils.isKeyguardLocked(activity, true)) {
            activity.finish();
        }
    }

    public void release() {
        BatteryMonitor.getInstance().removeListener(this);
    }

    @Override
    public void onSlidingFinish(int direction) {
        activity.finish();
    }

    @Override
    public void onLevelChanged(int oldLevel, int newLevel) {
        update();
    }

    @Override
    public void onStateChanged(BatteryMonitor.ChargingState oldState, BatteryMonitor.ChargingState newState) {
        if (newState == BatteryMonitor.ChargingState.STATE_DISCHARGING) {
            activity.finish();
        } else {
            update();
        }
    }

    @Override
    public void onRemainingTimeChanged(int remainingMinutes) {
        update();
    }

    @Override
    public void onTemperatureChanged(float oldTemperature, float newTemperature) {
    }
}
