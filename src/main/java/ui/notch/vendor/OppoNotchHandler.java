/*
 * Handler for Oppo ROMs: a package-manager system feature decides whether a notch exists, and a
 * present notch is treated as being as tall as the status bar.
 */
package ui.notch.vendor;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.Window;

import ui.notch.api.BaseNotchHandler;
import ui.notch.api.NotchCallback;
import ui.notch.util.SystemUiUtil;

/**
 * Oppo设备判断
 */

public class OppoNotchHandler extends BaseNotchHandler {

    @Override
    public void apply(Activity activity, NotchCallback callback) {
        super.apply(activity, callback);
    }

    @Override
    public boolean hasNotch(Window window) {
        // A null window reports no notch, which also makes getNotchHeight return 0.
        if (null == window) return false;

        PackageManager pm = window.getContext().getPackageManager();
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) return 0;

        // Uses the cached status bar height from SystemUiUtil.
        return SystemUiUtil.getStatusBarHeight(window.getContext());
    }
}
