/*
 * A Runnable whose run body is empty, so running it does nothing.
 */
package app.task;

public class TaskRunnable implements Runnable {

    @Override
    public void run() {
    }
}
