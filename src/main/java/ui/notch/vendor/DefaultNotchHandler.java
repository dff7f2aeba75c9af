/*
 * Fallback handler that reports no notch and zero height. Its apply does the base fullscreen step
 * and, given a callback, reports a NotchInfo with notched false.
 */
package ui.notch.vendor;

import android.app.Activity;
import android.view.Window;

import ui.notch.api.BaseNotchHandler;
import ui.notch.api.NotchCallback;

/**
 * default implements
 */

public class DefaultNotchHandler extends BaseNotchHandler{

    @Override
    public void apply(Activity activity, NotchCallback callback) {
        super.apply(activity, callback);
    }

    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}
