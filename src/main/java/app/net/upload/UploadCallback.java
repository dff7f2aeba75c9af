/*
 * Receives upload progress as total bytes, bytes written so far and a completion flag, plus
 * success and error signals.
 */
package app.net.upload;

public interface UploadCallback {

    void onSuccess();

    void onProgress(long totalSize, long writtenSize, boolean isCompleted);

    void onError(String errorMsg);
}
