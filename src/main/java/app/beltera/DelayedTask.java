/*
 * Holds at most one task, which runs if the dismiss broadcast arrives within a time window;
 * posting a new task replaces the old one and restarts the window.
 */
package app.beltera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.charging.core.ReportHelper;

public class DelayedTask {

    public static Runnable pendingTask = null;
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // When the window expires, the task is dropped without running.
            if (msg.what == 0) {
                setPendingTask(null);
            }
        }
    };

    public static BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The task runs once and is cleared, so a later dismiss does not repeat it.
            if (getPendingTask() != null) {
                getPendingTask().run();
                setPendingTask(null);
            }

            ReportHelper.getInstance().onDismissed();
        }
    };

    public static Runnable getPendingTask() {
        return pendingTask;
    }

    public static Runnable setPendingTask(Runnable pendingTask) {
        DelayedTask.pendingTask = pendingTask;
        return pendingTask;
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        setPendingTask(runnable);
        // Removes any earlier expiry so it cannot clear the new task early.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }
}
