/*
 * Receives progress and speed updates keyed by task id, plus pause changes.
 */
package app.task;

public interface TaskListener {
    void onProgress(int id, long total, long cur);

    void onSpeedUpdate(int id, long speed, long state);

    void onPausedChanged(boolean isPaused);
}
