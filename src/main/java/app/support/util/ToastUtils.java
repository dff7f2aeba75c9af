package app.support.util;

import android.widget.Toast;

import app.report.ui.UiUtils;

public class ToastUtils {

    /**
     * A short toast of a string resource, from any thread.
     */
    public static void showResource(int resId) {
        UiUtils.showToastResource(resId, Toast.LENGTH_SHORT);
    }
}
