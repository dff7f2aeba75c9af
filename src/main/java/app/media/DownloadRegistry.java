/*
 * Tracks in-progress ringtone downloads in a map keyed by audio URL and hands each new one to
 * DownloadHelper's queue. startDownload wraps every task in a listener that drops the map entry on
 * failure, error or completion and forwards all callbacks to the single registry listener.
 * isDownloading thus reflects unfinished work, while isDownloaded checks the file on disk.
 */
package app.media;

import app.media.download.DownloadHelper;
import app.media.download.DownloadHelper.DownloadTask;
import app.media.download.DownloadHelper.DownloadTask.DownloadTaskListener;
import app.media.download.DownloadRequest;
import app.ringtone.model.RingtoneItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadRegistry {

    /**
     * Created lazily by getInstance on its first call.
     */
    public static DownloadRegistry instance;

    public Map<String, DownloadRequest> tasks = new HashMap<>();
    public DownloadListenerAdapter listener;

    public static DownloadRegistry getInstance() {
        if (instance == null) {
            instance = new DownloadRegistry();
        }
        return instance;
    }

    public void startDownload(RingtoneItem info, int status) {
        DownloadRequest request = new DownloadRequest(null);
        final DownloadRequest finalReq = request;

        // The forwarding listener reads the listener field at each callback, so a listener set
        // after the download starts still receives later events.
        DownloadTask task = new DownloadTask(info.getAudioUrl(), info.getLocalPath(), new DownloadListenerAdapter() {

            @Override
            public void onStart(DownloadTask task) {
                if (listener != null) {
                    listener.onStart(task);
                }
            }

            @Override
            public void onFailed(DownloadTask task, String path) {
                tasks.remove(task.getUrl());

                if (listener != null) {
                    listener.onFailed(task, path);
                }
            }

            @Override
            public void onProgress(DownloadTask task, float progress) {
                if (listener != null) {
                    listener.onProgress(task, progress);
                }
            }

            @Override
            public void onError(DownloadTask task, ErrorCause cause) {
                tasks.remove(task.getUrl());

                if (listener != null) {
                    listener.onError(task, cause);
                }
            }

            @Override
            public void onComplete(DownloadTask task) {
                tasks.remove(task.getUrl());

                if (listener != null) {
                    listener.onComplete(task);
                }
            }
        });
        request.setTask(task);
        // The entry is stored before the request is queued, so isDownloading already returns true
        // by the time DownloadHelper receives it.
        tasks.put(info.getAudioUrl(), finalReq);
        DownloadHelper.getInstance().enqueue(request, null);
    }

    public boolean isDownloaded(RingtoneItem info) {
        String path = info.getLocalPath();
        File file = new File(path);
        // A directory at the local path gives false, since isFile requires a regular file.
        return file.isFile() && file.exists();
    }

    public boolean isDownloading(RingtoneItem info) {
        return tasks.containsKey(info.getAudioUrl());
    }

    public void setListener(DownloadListenerAdapter listener) {
        this.listener = listener;
    }


    public static abstract class DownloadListenerAdapter implements DownloadTaskListener{
    }
}
