package app.media.download;

/**
 * One entry of the download queue: the task it runs and an optional tag of the caller.
 */
public class DownloadRequest {
    private final Object tag;
    private DownloadHelper.DownloadTask task;

    public DownloadRequest(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public DownloadHelper.DownloadTask getTask() {
        return task;
    }

    public void setTask(DownloadHelper.DownloadTask task) {
        this.task = task;
    }
}
