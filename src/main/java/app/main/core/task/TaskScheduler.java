package app.main.core.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide queue of tasks posted to the main thread; clearTasks drops the pending ones
 * before the theme cache is reloaded.
 */
public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void clearTasks() {
        handler.removeCallbacksAndMessages(null);
    }
}
