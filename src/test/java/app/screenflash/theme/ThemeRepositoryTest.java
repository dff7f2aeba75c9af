package app.screenflash.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.call.Callback2;
import app.Theme;
import app.main.core.api.ApiService;
import app.net.core.RequestSigner;
import app.settings.PrefsStore;
import com.zensano.cn.http.bean.LoginUserBean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class ThemeRepositoryTest {

    private MockWebServer server;

    /** The backend URL is read once per process: serve on the local port it holds. */
    @Before
    public void startServer() throws Exception {
        URI base = URI.create(api.service.ApiService.baseUrl);
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), base.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static String page(int pageIndex, int id) {
        return "{\"show_list\":[{\"id\":" + id + ",\"name\":\"Wave\",\"video_url\":\"http://cdn/w.mp4\","
                + "\"image_url\":\"http://cdn/w.png\",\"like_count\":7}],\"page_index\":" + pageIndex + "}";
    }

    private static final class Result implements LoadCallback {
        Boolean success;
        String error;

        @Override
        public void onResult(boolean success) {
            this.success = success;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        void await() throws Exception {
            Wait.until(() -> success != null || error != null);
        }
    }

    @Test
    public void builtInThemesAreCachedAfterStartAndTheHomeFeedPages() throws Exception {
        List<Integer> ids = new ArrayList<>();
        for (Theme theme : ThemeRepository.getAllCachedThemes()) {
            ids.add(theme.getIndex());
        }
        // "none" (0) is the current theme and left out of the list.
        assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 5), ids);

        server.enqueue(new MockResponse().setBody(page(3, 101)));
        server.enqueue(new MockResponse().setBody(page(4, 102)));
        ThemeRepository repository = ThemeRepository.getInstance();
        Result first = new Result();
        repository.loadHomeFeed(true, first);
        first.await();
        assertEquals(Boolean.TRUE, first.success);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/shows?per_page=20&page_index=1", request.getPath());
        assertEquals(RequestSigner.sign("/shows", null), request.getHeader("X-JalmeZo-Signature"));

        // The next page follows the index the server answered with, and is appended.
        Result second = new Result();
        repository.loadHomeFeed(false, second);
        second.await();
        assertEquals("/shows?per_page=20&page_index=4", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        ArrayList<Theme> feed = repository.getHomeFeedThemes();
        assertEquals(2, feed.size());
        assertEquals(101, feed.get(0).getIndex());
        assertTrue(feed.get(0).isMp4());
        assertEquals("http://cdn/w.mp4", feed.get(0).getPreviewUrl());
    }

    @Test
    public void emptyPageAndServerErrorAndMissingSession() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"show_list\":[],\"page_index\":1}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        Result empty = new Result();
        ThemeRepository.getInstance().loadHomeFeed(true, empty);
        empty.await();
        assertEquals(Boolean.FALSE, empty.success);
        Result failed = new Result();
        ThemeRepository.getInstance().loadHomeFeed(true, failed);
        failed.await();
        assertTrue(failed.error != null);

        // The user feed needs a session and asks nothing of the server without one.
        Result user = new Result();
        ThemeRepository.getInstance().loadUserFeed(true, user);
        assertEquals("not logged in", user.error);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void loginBodyIsSignedAndTheSessionReachesTheUserFeed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"token\":\"t1\",\"user_info\":{\"user_id\":\"u9\"}}"));
        final LoginUserBean[] answer = new LoginUserBean[1];
        ApiService.getInstance().loginWithCode("abc", new Callback2<LoginUserBean>() {
            @Override
            public void onResponse(LoginUserBean response) {
                answer[0] = response;
            }

            @Override
            public void onFailure(String errMsg) {
            }
        });
        Wait.until(() -> answer[0] != null);
        RecordedRequest login = server.takeRequest(5, TimeUnit.SECONDS);
        byte[] body = login.getBody().readByteArray();
        assertEquals("{\"code\":\"abc\"}", new String(body, "UTF-8"));
        assertEquals(RequestSigner.sign("/user/login", body), login.getHeader("X-JalmeZo-Signature"));

        ApiService.getInstance().saveToken(answer[0].getToken(), answer[0].getUser_info().getUser_id());
        server.enqueue(new MockResponse().setBody(page(1, 7)));
        Result user = new Result();
        ThemeRepository.getInstance().loadUserFeed(true, user);
        user.await();
        RecordedRequest feed = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/user/u9/uploaded_shows?per_page=20&page_index=1", feed.getPath());
        assertEquals("t1", feed.getHeader("X-JalmeZo-Session-Token"));
        assertEquals(7, ThemeRepository.getInstance().getUserFeedThemes().get(0).getIndex());
    }

    @Test
    public void configPagesLoadInOrderUntilOneIsMissing() {
        Map<String, Object> pages = new HashMap<>();
        pages.put("hot_1", page(1, 11));
        pages.put("hot_2", page(2, 12));
        ThemeRepository repository = ThemeRepository.getInstance();
        repository.setRemoteThemes(pages);
        Result result = new Result();
        repository.loadPage("hot", true, result);
        repository.loadPage("hot", false, result);
        assertEquals(Boolean.TRUE, result.success);
        repository.loadPage("hot", false, result);
        assertEquals(Boolean.FALSE, result.success);
        ArrayList<Theme> themes = repository.getThemesForPage("hot");
        assertEquals(12, themes.get(1).getIndex());
        assertEquals(1, themes.get(1).getSortOrder());
    }

    @Test
    public void likedThemeCountsItsLikeOnceAcrossRefreshes() {
        PrefsStore.getDefault().putString("theme_like_array", "4");
        ArrayList<Theme> themes = ThemeRepository.getAllCachedThemes();
        Theme liked = themes.get(3);
        assertEquals(4, liked.getIndex());
        ThemeRepository.getInstance().markThemeStates(themes);
        ThemeRepository.getInstance().markThemeStates(themes);
        assertEquals(1L, liked.getLikeCount());
        assertTrue(liked.isLiked());
        assertFalse(themes.get(0).isLiked());
    }

    @Test
    public void appliedThemeStringComesBackAsTheSameTheme() {
        Theme theme = ThemeRepository.getAllCachedThemes().get(2);
        AppliedThemeStore.getInstance().saveTheme(theme.serialize());
        Theme back = AppliedThemeStore.getInstance().findThemeById(theme.getIndex());
        assertEquals(theme.getName(), back.getName());
        assertEquals(theme.getType(), back.getType());
        assertEquals(theme.getGifName(), back.getGifName());
    }
}
