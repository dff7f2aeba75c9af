package com.zensano.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zensano.cn.LocalBackend;
import com.zensano.cn.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.main.core.api.ApiService;
import app.settings.BundleStore;
import app.support.util.PrefsHelper;
import f.o.b.a.events.EventBus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    private final MockWebServer server = backend.server;

    @Test
    public void theLoginResultCodeIsExchangedForTheSessionAndTheUserIsKept() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.fl_login_wechat).performClick();
        assertEquals("您手机暂未安装微信，请重试", ShadowToast.getTextOfLatestToast());

        server.enqueue(new MockResponse().setBody("{\"token\":\"t1\",\"user_info\":{\"user_id\":\"u9\"}}"));
        BundleStore result = new BundleStore();
        result.putString("bundle_login_result_code", "code42");
        EventBus.sendEvent("notification_we_chat_login_result", result);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("code42"));
        Wait.until(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("t1", ApiService.getInstance().getToken());
        assertEquals("u9", ApiService.getInstance().getUserId());
        assertTrue(PrefsHelper.getInstance("user_account").getString("user_info", "").contains("u9"));
        assertTrue(activity.isFinishing());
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
    }
}
