package app.support.util;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

public class ToastLayoutParams {

    /**
     * Full-screen window over other apps and the lock screen. Up to API 24 a toast window needs
     * no grant; later the overlay grant is needed.
     */
    @SuppressWarnings("deprecation")
    public static WindowManager.LayoutParams createOverlayParams() {
        int type;
        if (Build.VERSION.SDK_INT >= 26) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= 25) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        return params;
    }
}
