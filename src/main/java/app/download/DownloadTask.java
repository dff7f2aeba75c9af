/*
 * Declares the contract of one download task: accessors for status, progress, size, location and
 * error, a set of configuration setters, and the start and pause controls. The setters return a
 * DownloadTask, so configuration calls can be chained before start, which returns an int. Nested
 * callback and state interfaces let other code observe changes to a task and query its lifecycle
 * flags.
 */
package app.download;

public interface DownloadTask {
    byte getStatus();

    IndexProvider getHeaders();

    Object getTag();

    DownloadListener getListener();

    String getTargetFilename();

    int getCallbackProgressTimes();

    long getTotalBytes();

    int getConnectionCount();

    int getIndex();

    int getId();

    long getSoFarBytes();

    String getUrl();

    int getBufferSize();

    int getRetryTimes();

    int getProgressPercent();

    String getPath();

    boolean isLargeFile();

    String getFileName();

    Throwable getError();

    boolean isPaused();

    boolean isCancelled();

    boolean isOver();

    boolean isRunning();

    boolean isInitialized();

    boolean isResuming();

    boolean pause();

    DownloadTask setTag(Object obj);

    DownloadTask setListener(DownloadListener listener);

    DownloadTask setSpeedRefreshTimes(int i);

    DownloadTask setPath(String str);

    DownloadTask setAutoRetryTimes(int i);

    int start();

    /**
     * IndexProvider is the type returned by getHeaders, and it exposes only an index.
     */
    public interface IndexProvider {
        int getIndex();
    }

    interface TaskCallback {
        void onTaskChanged(DownloadTask downloadTask);
    }

    interface TaskListener {
        void onBegin();

        void onPause();

        void onComplete();
    }

    interface TaskState {
        Object getAttachment();

        StatusTracker.Snapshot getStatusSnapshot();

        DownloadTask getTaskRef();

        boolean hasFlag(int i);

        void finalizeState();

        boolean isDetached();

        boolean isEnqueued();

        boolean isOverwritten();

        void markReady();

        void release();

        void reset();

        int getState();
    }
}
