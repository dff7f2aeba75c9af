/*
 * Hosts a rating dialog chosen by a tip code passed in the intent, using a RateHelper that is
 * created here and released when the screen closes. It listens on the event bus for the dialog's
 * dismissal. A dismissal without a market jump finishes the screen at once. After a jump to the
 * app market the screen stays open until the user returns, when onRestart releases the helper and
 * finishes.
 */
package com.zensano.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.settings.BundleStore;
import f.o.b.a.events.EventBus;
import f.o.b.a.events.EventListener;
import app.media.core.feedback.RateHelper;
import app.media.core.rate.RateDialog;
import app.support.util.IntentLauncher;

public class RateAlertActivity extends Activity implements EventListener {

    public RateHelper rateHelper;

    public boolean jumpedToMarket = false;

    public static void start(Context context, RateDialog.RateTip tip) {
        Intent intent = new Intent(context, RateAlertActivity.class);
        // Android needs a new task when an activity is started from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("from", tip.getCode());
        IntentLauncher.start(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.register("five_start_tip_dismiss", this);
        rateHelper = new RateHelper(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to code 0, and a code that gives a null tip shows no
            // dialog.
            RateDialog.RateTip tip = RateDialog.RateTip.fromCode(intent.getIntExtra("from", 0));
            if (tip != null)
                showRateTip(tip);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when the user comes back from the market, so the screen closes at that
        // point.
        if (jumpedToMarket) {
            rateHelper.release(this);
            finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
        rateHelper.release(this);
    }

    public final void showRateTip(RateDialog.RateTip tip) {
        RateDialog.show(this, tip, rateHelper);
    }

    @Override
    public void onReceive(String key, BundleStore value) {
        if (TextUtils.equals(key, "five_start_tip_dismiss")) {
            // A null bundle counts as no market jump, so the screen finishes.
            if (value != null) {
                jumpedToMarket = value.getBoolean("FIVE_START_TIP_JUMPED_TO_APP_MARKET");
                // After a market jump the screen stays open and waits for onRestart to finish it.
                if (jumpedToMarket)
                    return;
            } else
                jumpedToMarket = false;
            finish();
        }
    }

}
