/*
 * Anything whose in-flight work can be stopped by calling cancel.
 */
package api.call;

public interface Cancelable {

    void cancel();
}
