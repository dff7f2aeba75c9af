package com.bravoria.call.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Guide of the per-contact theme flow. The screen itself belongs to the main-screens work; the
 * host (InCallHost.getGuideHelper/getGuideView) hands out its config and reporter.
 */
public class InLorbeRexGuideActivity extends AppCompatActivity {

    public interface GuideConfig {
    }

    public interface GuideReporter {
    }

    public static class ScreenFlashGuideConfig implements GuideConfig {
    }

    public static class AnalyticsGuideReporter implements GuideReporter {
    }
}
