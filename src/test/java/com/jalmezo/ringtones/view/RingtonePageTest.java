package com.jalmezo.ringtones.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmezo.ringtones.R;
import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.view.MainTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class RingtonePageTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    public static final byte[] AUDIO = new byte[50000];

    /** Serves the ringtone content API: pages of 20 of a 25-item category, search results and audio files. */
    public static Dispatcher contentServer() {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath();
                if (path.equals("/columns")) {
                    return json("{\"data\":{\"cols\":[{\"targetid\":\"b1\",\"simg\":\"" + url.resolve("/b.png")
                            + "\",\"type\":\"2003001\"},{\"targetid\":\"ad\",\"type\":\"2003002\"}]}}");
                }
                if (path.equals("/ringtones") || path.equals("/search")) {
                    int page = Integer.parseInt(url.queryParameter("page"));
                    int count = path.equals("/search") ? 2 : page == 0 ? 20 : 5;
                    StringBuilder items = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        items.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i)
                                .append("\",\"title\":\"").append(url.queryParameter("q")).append(' ')
                                .append(page).append('-').append(i).append("\",\"audiourl\":\"")
                                .append(url.resolve("/a/" + page + "-" + i + ".mp3")).append("\"}");
                    }
                    return json("{\"retcode\":\"0\",\"total\":25,\"data\":[" + items + "]}");
                }
                if (path.startsWith("/a/")) {
                    return new MockResponse().setBody(new Buffer().write(AUDIO));
                }
                return new MockResponse().setResponseCode(404);
            }
        };
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @Before
    public void pointAtServer() {
        server.setDispatcher(contentServer());
        Wait.config("RingtoneBaseUrl", server.url("/").toString());
    }

    /** Opens the launcher on its ringtone tab (the second) and gives the tab's page. */
    public static RingtonePageView openRingtoneTab() {
        JalmeZoActivity launcher = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        ((MainTabLayout) launcher.findViewById(com.zensano.cn.R.id.main_page_tabs)).getTabAt(1).performClick();
        return (RingtonePageView) ((ViewGroup) launcher.findViewById(com.zensano.cn.R.id.tab_frame_container)).getChildAt(1);
    }

    @Test
    public void pageShowsCategoriesAndPagesOfRingtones() throws Exception {
        final RingtonePageView page = openRingtoneTab();
        RecyclerView categories = page.findViewById(R.id.ringtone_classification_list);
        assertEquals(4, categories.getAdapter().getItemCount());
        Wait.until(() -> page.listAdapter.ringtoneItems.size() == 20 && page.listAdapter.columnItems.size() == 2);
        // The banner and 20 rows; the ad slot is left out.
        assertEquals(21, page.listAdapter.getItemCount());

        RecyclerView list = page.findViewById(R.id.ringtone_list);
        Wait.until(() -> list.getChildCount() > 1);
        assertEquals("hot 0-0", ((TextView) list.getChildAt(1).findViewById(R.id.ringtone_title)).getText().toString());
        list.scrollToPosition(20);
        Wait.until(() -> page.listAdapter.ringtoneItems.size() == 25);
        assertEquals("hot 1-4", page.listAdapter.ringtoneItems.get(24).getTitle());

        ((EditText) page.findViewById(R.id.search_input)).setText("rain");
        page.findViewById(R.id.search_button).performClick();
        final RecyclerView results = page.findViewById(R.id.ringtone_search_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        Wait.until(() -> results.getChildCount() == 2);
        assertEquals("rain 0-1", ((TextView) results.getChildAt(1).findViewById(R.id.ringtone_title)).getText().toString());
        ((JalmeZoActivity) page.getContext()).onBackPressed();
        assertEquals(View.GONE, results.getVisibility());
    }
}
