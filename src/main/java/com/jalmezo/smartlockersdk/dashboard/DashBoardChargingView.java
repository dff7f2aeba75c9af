/*
 * Charging panel of the dashboard that binds battery level, remaining charge time and date from
 * the activity's shared DashBoardViewModel to three TextViews. Both constructors inflate the
 * layout and register the observers, which needs the view's context to be an AppCompatActivity;
 * the observers stop and resume with that activity's lifecycle.
 */
package com.jalmezo.smartlockersdk.dashboard;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmezo.lock.R;

import f.o.app.AppContext;

public class DashBoardChargingView extends ConstraintLayout {

    public DashBoardChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DashBoardChargingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    /**
     * A null value is treated as 15 minutes and anything below 1 yields the charged-full string.
     * Above 60 it splits into hours and leftover minutes: 135 gives "2小时15" then "分钟". Exactly 60
     * is not split and stays "60分钟". The result is placed into the left-time format string.
     */
    public final String formatChargeTime(Integer remainTime) {
        remainTime = remainTime == null ? 15 : remainTime;
        if (remainTime < 1) {
            return AppContext.getApplication().getString(R.string.charging_screen_charged_full);
        } else {
            String formatTime = remainTime > 60 ?
                    (remainTime / 60 + "小时" + remainTime % 60) : (remainTime + "");
            formatTime += "分钟";
            return AppContext.getApplication().getString(R.string.charging_screen_charged_left_describe2, formatTime);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        inflate(getContext(), R.layout.layout_smart_locker_dash_board_charging, this);
        // Keyed by the activity, so all dashboard views in it share this one view model instance.
        DashBoardViewModel viewModel = ViewModelProviders.of(((AppCompatActivity) getContext())).get(DashBoardViewModel.class);
        final TextView batteryText = findViewById(R.id.time);
        viewModel.getBatteryLevel().observe(((AppCompatActivity) getContext()), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer batteryLevel) {
                // A null level shows as 64%.
                int text = batteryLevel == null ? 64 : batteryLevel;
                batteryText.setText(text + "%");
            }
        });

        final TextView chargeTipView = findViewById(R.id.charging_tip);
        viewModel.getRemainingMinutes().observe(((AppCompatActivity) getContext()), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer minutes) {
                String tip = formatChargeTime(minutes);
                chargeTipView.setText(tip);
            }
        });

        final TextView calendarView = findViewById(R.id.calendar);
        viewModel.getDateText().observe(((AppCompatActivity) getContext()), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String date) {
                // A null date clears the text rather than showing "null".
                calendarView.setText(date == null ? "" : date);
            }
        });
    }
}
