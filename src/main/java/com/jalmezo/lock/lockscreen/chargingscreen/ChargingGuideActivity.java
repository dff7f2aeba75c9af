/*
 * Shows the charging-screen guide view as the whole content and finishes the activity when the
 * view's close listener runs.
 */
package com.jalmezo.lock.lockscreen.chargingscreen;

import android.app.Activity;
import android.os.Bundle;

import com.jalmezo.lock.R;

public class ChargingGuideActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so root layout parameters from the XML are not applied.
        final ChargingScreenGuideView chargingScreenGuideView = (ChargingScreenGuideView) getLayoutInflater().inflate(R.layout.charging_screen_guide_view, null);
        setContentView(chargingScreenGuideView);
        chargingScreenGuideView.setOnCloseListener(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });

    }
}
