/*
 * Asynchronous call that delivers its result to a Callback2 and can be canceled.
 */
package api.call;

public interface Call<T> extends Cancelable {

    void enqueue(Callback2<T> callback);
}
