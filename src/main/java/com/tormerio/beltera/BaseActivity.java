/*
 * Keeps the scene name passed in the launching intent and listens on the event bus for a request
 * to close existing charging reports. On that event it finishes with no transition. It registers
 * in onCreate and unregisters in onDestroy.
 */
package com.tormerio.beltera;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;

public class BaseActivity extends AppCompatActivity implements EventListener {
    public String sceneName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // Stays null when the intent has no "EXTRA_SCENE_NAME" extra.
            sceneName = getIntent().getStringExtra("EXTRA_SCENE_NAME");
        }

        EventBus.addObserver("EVENT_FINISH_EXISTING_CHARGING_REPORT", this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.removeObserver(this);
    }

    @Override
    public void onReceive(String s, BundleStore bundleStore) {
        switch (s) {
            case "EVENT_FINISH_EXISTING_CHARGING_REPORT":
                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
}
