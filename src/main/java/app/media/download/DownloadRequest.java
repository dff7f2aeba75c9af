package app.media.download;

/**
 * One entry of the download queue: the task it runs. The constructor's argument (a caller's tag;
 * the only caller passes null) is not kept.
 */
public class DownloadRequest {
    private DownloadHelper.DownloadTask task;

    public DownloadRequest(Object tag) {
    }

    public DownloadHelper.DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadHelper.DownloadTask task) {
        this.task = task;
    }
}
