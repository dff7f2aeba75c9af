package lib.device.core.common.task;

import app.common.task.BackgroundTask;

/**
 * The device library's name for a background task; TaskListener is BackgroundTask's.
 */
public abstract class DeviceAsyncTask<P, Pr, R> extends BackgroundTask<P, Pr, R> {

    public DeviceAsyncTask(TaskListener<Pr, R> callback) {
        super(callback);
    }
}
