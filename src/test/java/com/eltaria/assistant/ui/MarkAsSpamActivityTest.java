package com.eltaria.assistant.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.eltaria.assistant.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.belronia.CallIdleController;
import app.settings.RemoteConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MarkAsSpamActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    @SuppressWarnings("unchecked")
    public void emptyReasonToastsAndAReasonIsReported() throws Exception {
        ((Map<String, Object>) RemoteConfig.getMap("Application")).put("ApiBaseUrl", server.url("/api").toString());
        server.enqueue(new MockResponse().setBody("{\"meta\":{\"code\":200},\"data\":{}}"));
        CallIdleController.getInstance().setPhoneNumber("555");
        MarkAsSpamActivity activity = Robolectric.buildActivity(MarkAsSpamActivity.class).setup().get();

        activity.findViewById(R.id.send_tag_btn).performClick();
        assertEquals(activity.getString(R.string.acb_phone_mark_as_spam_empty_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        ((EditText) activity.findViewById(R.id.edit_text)).setText("fraud");
        activity.findViewById(R.id.send_tag_btn).performClick();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/api/phonenumber/api/collection", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("555", body.getString("phone_number"));
        assertEquals("fraud", body.getJSONArray("tags").getString(0));
        assertEquals("86", body.getString("country_code"));

        String success = activity.getString(R.string.acb_phone_mark_as_spam_successful_toast);
        for (int i = 0; i < 500 && !success.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());
    }
}
