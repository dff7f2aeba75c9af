package com.bravoria.call.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Preview of the per-contact theme flow. The screen itself belongs to the main-screens work; the
 * host (InCallHost.getPreviewHelper) hands out its helper.
 */
public class InLorbeRexPreviewActivity extends AppCompatActivity {

    public interface PreviewHelper {
    }
}
