/*
 * Reports how a theme page load ended: a result flag, or an error message.
 */
package app.screenflash.theme;

public interface LoadCallback {
    void onResult(boolean success);

    void onError(String message);
}
