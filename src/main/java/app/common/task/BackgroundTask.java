package app.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A task that runs doInBackground on a worker thread and reports to its callback on the main
 * thread. Unlike android.os.AsyncTask, cancel can be overridden. A cancelled task reports nothing.
 */
public abstract class BackgroundTask<P, Pr, R> {

    public interface TaskListener<Pr, R> {
        void onStarted();

        void onProgressUpdate(Pr progress);

        void onSucceeded(R result);

        void onFailed(int code, Exception e);
    }

    public interface Callback<Pr, R> extends TaskListener<Pr, R> {
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TaskListener<Pr, R> callback;
    private volatile boolean running;
    private Future<?> future;

    public BackgroundTask(TaskListener<Pr, R> callback) {
        this.callback = callback;
    }

    public abstract R doInBackground(P... params);

    @SafeVarargs
    public final synchronized void execute(final P... params) {
        if (running) {
            return;
        }
        running = true;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStarted();
            }
        });
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final R result = doInBackground(params);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (running) {
                                running = false;
                                callback.onSucceeded(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (running) {
                                running = false;
                                callback.onFailed(-1, e);
                            }
                        }
                    });
                }
            }
        });
    }

    public final void publishProgress(final Pr progress) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onProgressUpdate(progress);
            }
        });
    }

    /**
     * Returns whether the task was still running. With interrupt, the worker thread is interrupted.
     */
    public synchronized boolean cancel(boolean interrupt) {
        boolean wasRunning = running;
        running = false;
        if (future != null) {
            future.cancel(interrupt);
        }
        return wasRunning;
    }

    public boolean isRunning() {
        return running;
    }

    private void post(Runnable runnable) {
        if (callback != null && running) {
            MAIN.post(runnable);
        }
    }
}
