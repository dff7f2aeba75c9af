package com.zensano.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.zensano.cn.LocalBackend;
import com.zensano.cn.R;
import com.zensano.cn.view.UploadPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.main.core.api.ApiService;
import app.settings.BundleStore;
import app.support.util.PrefsHelper;
import f.o.b.a.events.EventBus;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    private final MockWebServer server = backend.server;

    @Test
    public void theLoginResultCodeIsExchangedForTheSessionAndTheUserIsKept() throws Exception {
        final String[] code = new String[1];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("POST")) {
                    code[0] = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"token\":\"t1\",\"user_info\":{\"user_id\":\"u9\"}}");
                }
                boolean mine = request.getPath().startsWith("/user/u9/uploaded_shows");
                return new MockResponse().setBody(mine ? "{\"show_list\":[{\"id\":71,\"name\":\"Mine\"}],\"page_index\":1}"
                        : "{\"show_list\":[],\"page_index\":1}");
            }
        });
        // The launcher is open, signed out; the user goes to sign in.
        ActivityController<JalmeZoActivity> launcher = Robolectric.buildActivity(JalmeZoActivity.class).setup();
        launcher.pause().stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.fl_login_wechat).performClick();
        assertEquals("您手机暂未安装微信，请重试", ShadowToast.getTextOfLatestToast());

        BundleStore result = new BundleStore();
        result.putString("bundle_login_result_code", "code42");
        EventBus.sendEvent("notification_we_chat_login_result", result);
        Wait.until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("t1", ApiService.getInstance().getToken());
        assertEquals("u9", ApiService.getInstance().getUserId());
        assertTrue(PrefsHelper.getInstance("user_account").getString("user_info", "").contains("u9"));
        assertTrue(code[0].contains("code42"));
        assertTrue(activity.isFinishing());

        // Back on the launcher that was open, the upload tab lists the user's uploads.
        launcher.restart().resume();
        ViewGroup pages = launcher.get().findViewById(R.id.tab_frame_container);
        UploadPage page = null;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof UploadPage) {
                page = (UploadPage) pages.getChildAt(i);
            }
        }
        UploadPage shown = page;
        Wait.until(() -> shown.adapter.getItemCount() == 1);
    }

    @Test
    public void aRefusedLoginKeepsNoSessionAndSaysWhy() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup();
        server.enqueue(new MockResponse().setResponseCode(403).setStatus("HTTP/1.1 403 Forbidden"));
        BundleStore result = new BundleStore();
        result.putString("bundle_login_result_code", "bad");
        EventBus.sendEvent("notification_we_chat_login_result", result);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败, Forbidden", ShadowToast.getTextOfLatestToast());
        assertEquals("", ApiService.getInstance().getToken());

        // A reply with no body (204) is no login either.
        ShadowToast.reset();
        server.enqueue(new MockResponse().setResponseCode(204));
        EventBus.sendEvent("notification_we_chat_login_result", result);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败, ", ShadowToast.getTextOfLatestToast());
        assertEquals("", ApiService.getInstance().getToken());
    }
}
