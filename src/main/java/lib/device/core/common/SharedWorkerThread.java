package lib.device.core.common;

import android.os.HandlerThread;

/**
 * One background looper thread shared by the device monitors.
 */
public class SharedWorkerThread extends HandlerThread {

    private static SharedWorkerThread instance;

    private SharedWorkerThread() {
        super("SharedWorkerThread");
    }

    public static synchronized SharedWorkerThread getInstance() {
        if (instance == null) {
            instance = new SharedWorkerThread();
            instance.start();
        }
        return instance;
    }
}
