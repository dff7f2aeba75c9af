package com.zensano.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zensano.cn.R;
import com.zensano.cn.dialog.FiveStarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.media.core.rate.RateDialog;
import app.settings.BundleStore;
import f.o.b.a.events.EventBus;

@RunWith(RobolectricTestRunner.class)
public class RateAlertActivityTest {

    private ActivityController<RateAlertActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateAlertActivity.class);
        intent.putExtra("from", RateDialog.RateTip.SETTINGS.getCode());
        return Robolectric.buildActivity(RateAlertActivity.class, intent).setup();
    }

    @Test
    public void fiveStarsOpenTheMarketAndKeepTheScreenUntilTheUserComesBack() {
        RateAlertActivity activity = open().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FiveStarLayout stars = dialog.findViewById(R.id.rate_area);
        stars.getChildAt(4).performClick();
        assertEquals("Great, rate us in the market", ((TextView) dialog.findViewById(R.id.star_desc)).getText().toString());
        dialog.findViewById(R.id.five_star_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity).getNextStartedActivity();
        while (market.getData() == null) {
            market = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("market://details?id=com.zensano.cn", market.getDataString());
        assertTrue(activity.jumpedToMarket);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fewerStarsCloseTheScreenOnDismiss() {
        RateAlertActivity activity = open().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((FiveStarLayout) dialog.findViewById(R.id.rate_area)).getChildAt(2).performClick();
        dialog.findViewById(R.id.five_star_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getData()).startsWith("market:"));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDestroyedScreenNoLongerHearsTheDismissEvent() {
        ActivityController<RateAlertActivity> controller = open();
        controller.pause().stop().destroy();
        BundleStore data = new BundleStore();
        data.putBoolean(RateDialog.EXTRA_JUMPED, true);
        EventBus.sendEvent(RateDialog.EVENT_DISMISS, data);
        assertFalse(controller.get().jumpedToMarket);
    }

    @Test
    public void anUnknownTipShowsNoDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RateAlertActivity.class).putExtra("from", 99);
        Robolectric.buildActivity(RateAlertActivity.class, intent).setup();
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void aSidewaysDragPicksTheStarWhereItEndsAndAnUpwardOneNone() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FiveStarLayout stars = dialog.findViewById(R.id.rate_area);
        TextView desc = dialog.findViewById(R.id.star_desc);
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);

        drag(stars, 10, 50, 30, 95);
        assertEquals("", desc.getText().toString());
        drag(stars, 10, 50, 320, 55);
        assertEquals("Good", desc.getText().toString());
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
