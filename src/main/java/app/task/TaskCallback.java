/*
 * Adds an integer id accessor to the task listener contract.
 */
package app.task;

public interface TaskCallback extends TaskListener {
    int getId();
}
