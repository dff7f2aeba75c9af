/*
 * Container that flips between the charging and the normal dashboard panels according to the
 * charging flag of the activity-scoped DashBoardViewModel. The constructors inflate the layout,
 * look up both panels and observe the flag; the context must be an AppCompatActivity.
 */
package com.jalmezo.smartlockersdk.dashboard;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.jalmezo.lock.R;

public class DashBoardView extends ConstraintLayout {

    public DashBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public DashBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public final void setupViews() {
        inflate(getContext(), R.layout.layout_smart_locker_dash_board, this);

        final View chargingView = findViewById(R.id.charging_view);
        final View normalView = findViewById(R.id.normal_view);
        DashBoardViewModel viewModel = ViewModelProviders.of(((AppCompatActivity) getContext())).get(DashBoardViewModel.class);
        viewModel.isCharging().observe(((AppCompatActivity) getContext()), new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isCharging) {
                // A null flag counts as not charging, so the normal panel is shown.
                boolean charging = isCharging == null ? false : isCharging;
                // Exactly one of the two panels is visible at any time; GONE also frees the hidden
                // panel's layout space.
                chargingView.setVisibility(charging ? VISIBLE : GONE);
                normalView.setVisibility(charging ? GONE : VISIBLE);
            }
        });

    }
}
