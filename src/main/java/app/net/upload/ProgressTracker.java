/*
 * Sums the bytes written during an upload and reports progress to an UploadCallback through
 * ThreadUtils.runOnMainThread. Reports are spaced at least 1% of the total apart.
 */
package app.net.upload;

import app.support.util.ThreadUtils;

import java.util.concurrent.atomic.AtomicLong;

public class ProgressTracker {
    public final UploadCallback callback;
    public final long totalBytes;
    public final AtomicLong bytesWritten;
    public volatile long lastReported;

    public ProgressTracker(UploadCallback callback, long totalBytes) {
        this.callback = callback;
        this.totalBytes = totalBytes;
        this.bytesWritten = new AtomicLong();
        this.lastReported = 0;
    }

    private void notifyProgress(long written, boolean completed) {
        callback.onProgress(totalBytes, written, completed);
    }

    public synchronized void addBytes(long bytes) {
        bytesWritten.addAndGet(bytes);
        boolean completed = bytesWritten.get() == totalBytes;
        // Report after at least 1% of the total has been written since the last report, or on completion
        if (bytesWritten.get() - lastReported >= totalBytes * 0.01f || completed) {
            lastReported = bytesWritten.get();
            // Captured now so the posted callback reports this value even if more bytes arrive
            // before it runs.
            final long current = bytesWritten.get();
            ThreadUtils.runOnMainThread(() -> notifyProgress(current, completed));
        }
    }
}
