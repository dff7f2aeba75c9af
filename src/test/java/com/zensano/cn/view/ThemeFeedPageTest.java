package com.zensano.cn.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zensano.cn.LocalBackend;
import com.zensano.cn.R;
import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.activity.PopularThemeActivity;
import com.zensano.cn.activity.ThemePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import app.recycler.LoadState;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import service.api.Wait;

@RunWith(RobolectricTestRunner.class)
public class ThemeFeedPageTest {

    @Rule
    public final LocalBackend backend = new LocalBackend();

    private final MockWebServer server = backend.server;

    @Test
    public void theFeedShowsTheLocalThemesAndTheBackendsPageAndATapOpensThePreviewThere() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"show_list\":[{\"id\":70,\"name\":\"Wave\",\"video_url\":\"http://127.0.0.1:1/w.mp4\","
                + "\"image_url\":\"http://127.0.0.1:1/w.png\",\"like_count\":7}],\"page_index\":1}"));
        JalmeZoActivity activity = Robolectric.buildActivity(JalmeZoActivity.class).setup().get();
        ThemeFeedPage feed = (ThemeFeedPage) ((android.view.ViewGroup) activity.findViewById(R.id.tab_frame_container)).getChildAt(0);
        Wait.until(() -> feed.footer.state == LoadState.STATE_READY);
        assertEquals("/shows?per_page=20&page_index=1", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        // Five local themes, the backend's one, the footer.
        assertEquals(7, feed.adapter.getItemCount());
        feed.list.measure(0, 0);
        feed.list.layout(0, 0, 1080, 10000);
        TextView name = feed.list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.theme_name);
        assertEquals("Wave", name.getText().toString());
        feed.list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        while (!ThemePreviewActivity.class.getName().equals(preview.getComponent().getClassName())) {
            preview = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(5, preview.getIntExtra("position", -1));

        // The header opens the popular themes: the local ones, in their order.
        feed.findViewById(R.id.feed_popular_entry).performClick();
        Intent popular = shadowOf(activity).getNextStartedActivity();
        PopularThemeActivity list = Robolectric.buildActivity(PopularThemeActivity.class, popular).setup().get();
        assertEquals(5, list.adapter.getItemCount());
        assertEquals("LED", list.themes.get(0).getName());

        // An empty next page ends the feed; a failed one lets the footer try again.
        server.enqueue(new MockResponse().setBody("{\"show_list\":[],\"page_index\":2}"));
        feed.load(false);
        Wait.until(() -> feed.footer.state == LoadState.STATE_COMPLETE);
        server.enqueue(new MockResponse().setResponseCode(500));
        feed.load(false);
        Wait.until(() -> feed.footer.state == LoadState.STATE_NORMAL);
        assertTrue(feed.adapter.getItemCount() == 7);

        // A refresh with no backend themes shrinks the list under the shown footer.
        feed.list.scrollToPosition(6);
        Wait.until(() -> feed.list.findViewHolderForAdapterPosition(6) != null);
        server.enqueue(new MockResponse().setBody("{\"show_list\":[],\"page_index\":1}"));
        feed.load(true);
        Wait.until(() -> feed.adapter.getItemCount() == 6);
        feed.list.measure(0, 0);
        feed.list.layout(0, 0, 1080, 10000);
        assertEquals(6, feed.list.getChildCount());
    }
}
