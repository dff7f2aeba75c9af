package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalmezo.ringtones.R;
import com.jalmezo.ringtones.view.RingtonePageTest;
import com.jalmezo.ringtones.view.RingtonePageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.media.download.DownloadHelper.DownloadTask;
import app.ringtone.model.RingtoneItem;
import okhttp3.mockwebserver.MockWebServer;
import service.api.Wait;

/** A tall screen, so the ringtone tab shows the banner and two rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp")
public class DownloadAndPreviewTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private RingtonePageView page;
    private RecyclerView list;

    @Before
    public void openPage() throws Exception {
        server.setDispatcher(RingtonePageTest.contentServer());
        Wait.config("RingtoneBaseUrl", server.url("/").toString());
        page = RingtonePageTest.openRingtoneTab();
        list = page.findViewById(R.id.ringtone_list);
        Wait.until(() -> list.getChildCount() > 2);
    }

    private View row(int i) {
        return list.getChildAt(i + 1); // after the banner
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        RingtoneItem item = page.listAdapter.ringtoneItems.get(0);
        final DownloadRegistry registry = DownloadRegistry.getInstance();
        final DownloadRegistry.DownloadListenerAdapter pageListener = registry.listener;
        final List<String> events = new ArrayList<>();
        registry.setListener(new DownloadRegistry.DownloadListenerAdapter() {
            public void onStart(DownloadTask task) { events.add("start"); }
            public void onFailed(DownloadTask task, String path) { events.add("failed"); }
            public void onProgress(DownloadTask task, float progress) {
                events.add("progress");
                pageListener.onProgress(task, progress);
                assertEquals(View.VISIBLE, row(0).findViewById(R.id.ringtone_download_progress).getVisibility());
            }
            public void onError(DownloadTask task, ErrorCause cause) { events.add("error"); }
            public void onComplete(DownloadTask task) { events.add("complete"); pageListener.onComplete(task); }
        });

        row(0).findViewById(R.id.ringtone_action_set).performClick();
        assertTrue(registry.isDownloading(item));
        Wait.until(() -> events.contains("complete"));
        assertEquals("start", events.get(0));
        assertTrue(events.indexOf("progress") > 0);
        assertFalse(registry.isDownloading(item));
        assertTrue(registry.isDownloaded(item));
        assertArrayEquals(RingtonePageTest.AUDIO, Files.readAllBytes(new File(item.getLocalPath()).toPath()));
        assertEquals(View.GONE, row(0).findViewById(R.id.ringtone_download_progress).getVisibility());
    }

    @Test
    public void refusedDownloadLeavesNoFile() throws Exception {
        RingtoneItem item = new RingtoneItem();
        item.audioUrl = server.url("/missing.mp3").toString();
        final List<Object> events = new ArrayList<>();
        DownloadRegistry registry = DownloadRegistry.getInstance();
        registry.setListener(new DownloadRegistry.DownloadListenerAdapter() {
            public void onStart(DownloadTask task) { }
            public void onFailed(DownloadTask task, String path) { events.add("failed"); }
            public void onProgress(DownloadTask task, float progress) { events.add("progress"); }
            public void onError(DownloadTask task, ErrorCause cause) { events.add(cause); }
            public void onComplete(DownloadTask task) { events.add("complete"); }
        });
        registry.startDownload(item, 0);
        Wait.until(() -> !events.isEmpty());
        assertEquals(DownloadTask.DownloadTaskListener.ErrorCause.SERVER, events.get(0));
        assertFalse(registry.isDownloading(item));
        assertFalse(registry.isDownloaded(item));
    }

    /** Two ringtones whose URLs end alike get a file each, so the second is fetched too. */
    @Test
    public void urlsWithOneFileNameDownloadToTwoFiles() throws Exception {
        RingtoneItem hot = new RingtoneItem();
        hot.audioUrl = server.url("/a/hot/0.mp3").toString();
        RingtoneItem fresh = new RingtoneItem();
        fresh.audioUrl = server.url("/a/new/0.mp3").toString();
        final List<String> done = new ArrayList<>();
        DownloadRegistry registry = DownloadRegistry.getInstance();
        registry.setListener(new DownloadRegistry.DownloadListenerAdapter() {
            public void onStart(DownloadTask task) { }
            public void onFailed(DownloadTask task, String path) { done.add("failed"); }
            public void onProgress(DownloadTask task, float progress) { }
            public void onError(DownloadTask task, ErrorCause cause) { done.add("error"); }
            public void onComplete(DownloadTask task) { done.add(task.getUrl()); }
        });
        registry.startDownload(hot, 0);
        Wait.until(() -> done.size() == 1);
        assertFalse(registry.isDownloaded(fresh));
        registry.startDownload(fresh, 0);
        Wait.until(() -> done.size() == 2);
        assertEquals("[" + hot.audioUrl + ", " + fresh.audioUrl + "]", done.toString());
        assertTrue(registry.isDownloaded(fresh));
        assertTrue(fresh.getLocalPath().endsWith(".mp3"));
    }

    @Test
    public void secondPreviewPlaysAfterTheFirst() throws Exception {
        for (RingtoneItem item : page.listAdapter.ringtoneItems) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getAudioUrl()),
                    new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        MediaPlayerController player = page.contentHelper.player;
        row(0).performClick();
        Wait.until(player::isPlaying);
        Wait.until(() -> "Stop".contentEquals(((TextView) row(0).findViewById(R.id.ringtone_play_status)).getText()));

        // A real player throws on calls its state does not allow.
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        row(1).performClick();
        Wait.until(player::isPlaying);
        MediaPlayer mediaPlayer = player.mediaPlayer;
        assertEquals(DataSource.toDataSource(page.listAdapter.ringtoneItems.get(1).getAudioUrl()),
                shadowOf(mediaPlayer).getDataSource());
        assertTrue(page.handleBackPressed());
        assertFalse(player.isPlaying());
    }
}
