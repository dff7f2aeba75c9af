/*
 * Receives a call's outcome: the parsed body, or a failure message.
 */
package api.call;

public interface Callback2<T> {

    void onResponse(T response);

    void onFailure(String errMsg);
}
