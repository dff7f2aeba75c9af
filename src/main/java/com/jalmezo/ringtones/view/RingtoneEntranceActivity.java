/*
 * Uses a RingtonePageView, created in onCreate, as the entire screen content and forwards onStart
 * to it; back presses go to the view first and close the activity only when the view does not
 * handle them.
 */
package com.jalmezo.ringtones.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RingtoneEntranceActivity extends AppCompatActivity {
    public RingtonePageView pageView;

    @Override
    public void onBackPressed() {
        if (!pageView.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageView = new RingtonePageView(this);
        setContentView(pageView);
    }

    @Override
    public void onStart() {
        super.onStart();
        pageView.onStart();
    }
}
