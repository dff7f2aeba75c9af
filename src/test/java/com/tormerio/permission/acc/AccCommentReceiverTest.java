package com.tormerio.permission.acc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccCommentReceiverTest {

    @Test
    public void eachStepArrivesOnceWithAValidRect() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> steps = new ArrayList<>();
        app.registerReceiver(new AccCommentReceiver() {
            @Override
            public void onFirstStep(Rect rect) {
                steps.add("first " + rect.flattenToString());
            }

            @Override
            public void onSecondStep(Rect rect) {
                steps.add("second " + rect.flattenToString());
            }

            @Override
            public void onXiaoMiSecondStep(Rect rect) {
                steps.add("xiaomi " + rect.flattenToString());
            }
        }, new IntentFilter("com.tormerio.permission.AccCommentReceiver"), Context.RECEIVER_NOT_EXPORTED);

        AccCommentReceiver.sendCommentBroadcast("key_second_step", new Rect(0, 5, 10, 20).flattenToString());
        AccCommentReceiver.sendCommentBroadcast("key_first_step", null);
        AccCommentReceiver.sendCommentBroadcast("key_first_step", new Rect(1, 2, 3, 4).flattenToString());
        AccCommentReceiver.sendCommentBroadcast("key_first_step", new Rect(5, 6, 7, 8).flattenToString());
        AccCommentReceiver.sendCommentBroadcast("key_xiao_mi_second_step", new Rect(9, 9, 19, 19).flattenToString());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("first 1 2 3 4", "xiaomi 9 9 19 19"), steps);
    }
}
