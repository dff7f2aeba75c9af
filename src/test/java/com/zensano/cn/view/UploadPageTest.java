package com.zensano.cn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zensano.cn.LocalBackend;
import com.zensano.cn.R;
import com.zensano.cn.activity.JalmeZoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.main.core.api.ApiService;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class UploadPageTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    private final MockWebServer server = backend.server;

    @Test
    public void aPickedVideoIsUploadedWithProgressAndTheListReloads() throws Exception {
        ApiService.getInstance().saveToken("t1", "u9");
        final boolean[] uploaded = {false};
        final CountDownLatch answer = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getMethod().equals("POST")) {
                    uploaded[0] = request.getPath().equals("/user/u9/uploaded_shows") && request.getBodySize() > 20000;
                    answer.await(10, TimeUnit.SECONDS);
                    return new MockResponse().setBody("{}");
                }
                boolean mine = uploaded[0] && request.getPath().startsWith("/user/u9/uploaded_shows");
                return new MockResponse().setBody(mine ? "{\"show_list\":[{\"id\":71,\"name\":\"Mine\"}],\"page_index\":1}"
                        : "{\"show_list\":[],\"page_index\":1}");
            }
        });
        JalmeZoActivity activity = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        UploadPage page = null;
        android.view.ViewGroup tabs = activity.findViewById(R.id.tab_frame_container);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof UploadPage) {
                page = (UploadPage) tabs.getChildAt(i);
            }
        }

        page.button.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) {
            pick = shadowOf(activity).getNextStartedActivity();
        }
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[20000]);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        TextView label = (TextView) page.button.getChildAt(0);
        UploadPage shown = page;
        // The whole file has gone out, the answer not yet come: the progress fills the button.
        Wait.until(() -> shown.button.progress == 1f);
        assertEquals("Uploading…", label.getText().toString());
        answer.countDown();
        Wait.until(() -> shown.adapter.getItemCount() > 0);
        assertEquals("Uploaded", label.getText().toString());
        assertEquals(1, page.adapter.getItemCount());
        assertTrue(uploaded[0]);
    }
}
