package com.calbefen.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.calbefen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alert.model.SmsItem;

@RunWith(RobolectricTestRunner.class)
public class SmsMessageAlertActivityTest {

    @Test
    public void typingStaysAndReplyOpensTheComposer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SmsItem sms = new SmsItem();
        sms.title = "555";
        sms.text = "dinner?";
        sms.time = System.currentTimeMillis();
        Intent start = new Intent().putExtra("com.bravoria.service.extra.sms", sms);
        SmsMessageAlertActivity activity = Robolectric.buildActivity(SmsMessageAlertActivity.class, start).setup().get();

        EditText reply = activity.findViewById(R.id.edit_text);
        reply.requestFocus();
        reply.setText("on my way");
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.reply_button).performClick();
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertEquals("smsto:555", composer.getDataString());
        assertEquals("on my way", composer.getStringExtra("sms_body"));
        assertTrue(activity.isFinishing());
    }
}
