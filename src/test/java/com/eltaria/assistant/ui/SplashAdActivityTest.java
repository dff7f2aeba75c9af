package com.eltaria.assistant.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @Test
    public void backIsIgnoredAndTheDismissedAdClosesTheScreen() {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class).create().start().resume();
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
