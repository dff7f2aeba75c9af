package com.bravoria.call.activity;

import android.app.Activity;
import android.os.Bundle;

import app.call.control.CallController;

/**
 * Last way to answer: sends the headset key from a foreground activity, then closes.
 */
public class AcceptCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallController.sendMediaKeyToHeadset(this);
        finish();
    }
}
