/*
 * Handler for Android P and later, based on DisplayCutout. apply runs the base fullscreen step,
 * then sets short-edges cutout mode so the window may extend into the cutout. Reporting is
 * deferred: dispatchNotchInfo installs a one-shot insets listener, and when insets arrive it runs
 * the base dispatch. That base dispatch reads the cutout from the root insets through hasNotch and
 * getNotchHeight.
 */
package ui.notch.vendor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import ui.notch.api.BaseNotchHandler;
import ui.notch.api.NotchCallback;

/**
 * AndroidP DisplayCutout
 */

public class AndroidPNotchHandler extends BaseNotchHandler {

    @Override
    public void apply(Activity activity, NotchCallback callback) {
        // super.apply calls this class's dispatchNotchInfo, so the insets listener is in place
        // before the layout params change.
        super.apply(activity, callback);

        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //全屏显示，支持到刘海区域
        params.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }


    @Override
    public boolean hasNotch(Window window) {
        // Root insets are null while the decor view is not attached, and that case reads as no
        // notch.
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();

        if (null == windowInsets) {
            return false;
        } else {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();

            return displayCutout != null && displayCutout.getBoundingRects() != null;
        }
    }

    @Override
    public int getNotchHeight(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();

        if (null == windowInsets) {
            return 0;
        } else {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null && displayCutout.getBoundingRects() != null) {
                // The height reported is the cutout's top safe inset.
                return displayCutout.getSafeInsetTop();
            } else {
                return 0;
            }
        }

    }

    /**
     * The listener is installed even for a null callback, in which case the base dispatch does
     * nothing.
     */
    @Override
    public void dispatchNotchInfo(final Window window,final NotchCallback callback) {
        // the cutout is only known once the insets have been applied
        window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @SuppressLint("NewApi")
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                // Removes itself first, so notch info is reported for one insets pass only.
                window.getDecorView().setOnApplyWindowInsetsListener(null);

                AndroidPNotchHandler.super.dispatchNotchInfo(window, callback);

                // Hands the insets on to the view's default handling, so layout proceeds as it
                // would without this listener.
                return view.onApplyWindowInsets(windowInsets);
            }
        });
    }
}
