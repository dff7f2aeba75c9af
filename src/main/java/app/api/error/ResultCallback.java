/*
 * Receives the outcome of a request that returns no data: either success or an error.
 */
package app.api.error;

public interface ResultCallback {
    void onSuccess();
    void onError(AcbError error);
}
