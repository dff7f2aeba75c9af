/*
 * Receives the NotchInfo a handler builds while applying notch settings.
 */
package ui.notch.api;

public interface NotchCallback {
    void onNotchInfo(NotchInfo info);
}
