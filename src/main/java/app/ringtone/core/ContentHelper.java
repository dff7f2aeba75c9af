package app.ringtone.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmezo.ringtones.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.media.DownloadConfig;
import app.media.DownloadRegistry;
import app.media.MediaPlayerController;
import app.media.download.DownloadHelper.DownloadTask;
import app.ringtone.model.RingtoneItem;

/**
 * The actions of a ringtone page (root is its content view): plays one preview at a time and
 * downloads ringtones, and keeps the page's lists showing both.
 */
public class ContentHelper {
    public final View root;
    public final MediaPlayerController player = new MediaPlayerController();
    private final List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();
    private final Map<String, Float> progress = new HashMap<>();
    private String previewUrl;

    public ContentHelper(View root) {
        this.root = root;
        player.setStateListener(new MediaPlayerController.StateListener() {
            @Override
            public void onStateChanged(int state) {
                refresh();
            }
        });
    }

    public void addAdapter(RecyclerView.Adapter<?> adapter) {
        adapters.add(adapter);
    }

    /** Plays the item, from its file once downloaded, or stops it when it is the one playing. */
    public void preview(RingtoneItem item) {
        if (isPreviewing(item)) {
            stopPreview();
            return;
        }
        previewUrl = item.getAudioUrl();
        DownloadRegistry registry = DownloadRegistry.getInstance();
        player.play(registry.isDownloaded(item) ? item.getLocalPath() : item.getAudioUrl());
    }

    public boolean isPreviewing(RingtoneItem item) {
        return previewUrl != null && previewUrl.equals(item.getAudioUrl());
    }

    public void stopPreview() {
        previewUrl = null;
        player.release();
        refresh();
    }

    public void download(RingtoneItem item) {
        DownloadRegistry registry = DownloadRegistry.getInstance();
        if (registry.isDownloaded(item)) {
            DownloadConfig.getInstance().showToast(
                    root.getContext().getString(R.string.ringtone_saved, item.getLocalPath()));
        } else if (!registry.isDownloading(item)) {
            progress.put(item.getAudioUrl(), 0f);
            registry.startDownload(item, 0);
            refresh();
        }
    }

    /** The download's progress from 0 to 1, or -1 when it is not downloading. */
    public float getProgress(RingtoneItem item) {
        Float value = progress.get(item.getAudioUrl());
        return value == null ? -1 : value;
    }

    /** Back stops a playing preview first. */
    public boolean handleBackPressed() {
        if (previewUrl == null) {
            return false;
        }
        stopPreview();
        return true;
    }

    /** The started page hears the downloads. */
    public void onStart() {
        DownloadRegistry.getInstance().setListener(new DownloadRegistry.DownloadListenerAdapter() {
            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onFailed(DownloadTask task, String path) {
                end(task, R.string.ringtone_download_failed);
            }

            @Override
            public void onProgress(DownloadTask task, float value) {
                progress.put(task.getUrl(), value);
                refresh();
            }

            @Override
            public void onError(DownloadTask task, ErrorCause cause) {
                end(task, R.string.ringtone_download_failed);
            }

            @Override
            public void onComplete(DownloadTask task) {
                end(task, R.string.ringtone_saved);
            }

            private void end(DownloadTask task, int message) {
                progress.remove(task.getUrl());
                DownloadConfig.getInstance().showToast(root.getContext().getString(message, task.getPath()));
                refresh();
            }
        });
        refresh();
    }

    private void refresh() {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }
}
