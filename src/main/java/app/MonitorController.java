/*
 * Sends the flashlight controller alternating start and stop callbacks, 500 ms apart, from a
 * polling thread. The callbacks are posted to the main thread. A lazily created singleton holds
 * the main-looper handler, the running flag and the current polling thread. startMonitoring and
 * stopMonitoring set the flag and create or interrupt the thread, and startTemporarily schedules
 * both calls on the handler. A separate active flag and idle thread are cleared and interrupted by
 * stopSecondary.
 */
package app;

import android.os.Handler;
import android.os.Looper;

import app.flashlight.FlashlightController;

public class MonitorController {
    public static MonitorController instance;
    public final Handler handler;
    /**
     * Volatile because the polling thread reads it while other threads replace or clear it.
     */
    public volatile PollingThread pollingThread;
    public IdleThread idleThread;
    public volatile boolean running = false;
    public boolean active = false;

    public static synchronized MonitorController getInstance() {
        if (instance == null) {
            instance = new MonitorController();
        }
        return instance;
    }

    public MonitorController() {
        handler = new Handler(Looper.getMainLooper());
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isActive() {
        return active;
    }

    public void startMonitoring() {
        running = true;
        // A thread is created only when none is held; stopMonitoring clears the field so that a
        // later call creates a new one.
        if (pollingThread == null) {
            pollingThread = new PollingThread();
        }
        if (!pollingThread.isAlive()) {
            pollingThread.start();
        }
    }

    /**
     * For example, seconds = 3 starts monitoring after 200 ms and stops it at 3200 ms, so it runs
     * for about 3 seconds. The delay is int arithmetic, so it overflows once seconds reaches
     * 2147483.
     */
    public void startTemporarily(final int seconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                startMonitoring();
            }
        }, 200);
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                stopMonitoring();
            }
        }, (seconds * 1000) + 200);
    }

    public void stopMonitoring() {
        running = false;
        // A stop callback is posted at once, so the flashlight gets a stop even if the loop is
        // between its start and stop halves.
        postStopCallback();
        if (pollingThread != null) {
            // Interrupting cuts the current sleep short. Clearing the field also makes the loop's
            // identity check fail, so the old thread exits even if running is set true again
            // before it wakes.
            pollingThread.interrupt();
            pollingThread = null;
        }
    }

    public final void postStopCallback() {
        // Posting through the main-looper handler means the flashlight controller is called on the
        // main thread rather than on the polling thread.
        handler.post(new Runnable() {
            @Override
            public final void run() {
                FlashlightController.getInstance().onMonitorStopped();
            }
        });
    }

    public final void postStartCallback() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                FlashlightController.getInstance().onMonitorStarted();
            }
        });
    }

    /**
     * Clears active and posts a stop callback; the idle thread is interrupted only when one is
     * held.
     */
    public void stopSecondary() {
        active = false;
        postStopCallback();
        if (idleThread != null) {
            idleThread.interrupt();
        }
    }

    // Alternates the start and stop callbacks every 500 ms while running.
    public class PollingThread extends Thread {
        public PollingThread() {
        }

        @Override
        public void run() {
            // The pollingThread == this check lets an old thread quit once the field is cleared or
            // a newer thread takes its place.
            while (readRunningFlag(MonitorController.this) && pollingThread == this) {
                callStart(MonitorController.this);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                callStop(MonitorController.this);
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void callStop(MonitorController controller) {
        controller.postStopCallback();
    }

    public static void callStart(MonitorController controller) {
        controller.postStartCallback();
    }

    public static boolean readRunningFlag(MonitorController controller) {
        return controller.running;
    }

    public class IdleThread extends Thread {
        public IdleThread() {
        }
    }
}
