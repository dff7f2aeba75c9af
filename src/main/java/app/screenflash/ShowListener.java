/*
 * Callback pair: one signals dismissal, the other delivers a string result.
 */
package app.screenflash;

public interface ShowListener {
    void onDismiss();

    void onResult(String str);
}
