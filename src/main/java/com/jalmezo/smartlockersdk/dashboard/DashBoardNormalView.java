/*
 * Normal, non-charging panel of the dashboard that shows date and clock text from the
 * activity-scoped DashBoardViewModel. Both constructors inflate the layout and subscribe, so the
 * context has to be an AppCompatActivity, and updates arrive each time the view model refreshes
 * its time values.
 */
package com.jalmezo.smartlockersdk.dashboard;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalmezo.lock.R;

public class DashBoardNormalView extends ConstraintLayout {

    public DashBoardNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DashBoardNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        inflate(getContext(), R.layout.layout_smart_locker_dash_board_normal, this);
        // Same instance as the other dashboard views in this activity, since the provider is keyed
        // by the activity.
        DashBoardViewModel viewModel = ViewModelProviders.of(((AppCompatActivity) getContext())).get(DashBoardViewModel.class);
        final TextView calendarView = findViewById(R.id.calendar);
        viewModel.getDateText().observe(((AppCompatActivity) getContext()), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String date) {
                calendarView.setText(date == null ? "" : date);
            }
        });


        final TextView clockView = findViewById(R.id.clock);
        viewModel.getTimeText().observe(((AppCompatActivity) getContext()), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String time) {
                // A null time shows the fixed greeting in place of the clock.
                clockView.setText(time == null ? "美好的一天" : time);
            }
        });

    }
}
