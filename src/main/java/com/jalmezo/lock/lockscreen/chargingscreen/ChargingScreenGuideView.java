package com.jalmezo.lock.lockscreen.chargingscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmezo.lock.R;

/**
 * Introduces the charging screen; its button closes the guide.
 */
public class ChargingScreenGuideView extends LinearLayout {
    private Runnable onClose;

    public ChargingScreenGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.charging_screen_guide_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
    }

    public void setOnCloseListener(Runnable onClose) {
        this.onClose = onClose;
    }
}
