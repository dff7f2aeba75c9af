/*
 * The contract every notch strategy fulfils: apply settings to an activity, and report notch
 * presence and height for a window.
 */
package ui.notch.api;

import android.app.Activity;
import android.view.Window;

public interface NotchHandler {

    void apply(Activity activity, NotchCallback callback);

    boolean hasNotch(Window window);
    int getNotchHeight(Window window);
}
