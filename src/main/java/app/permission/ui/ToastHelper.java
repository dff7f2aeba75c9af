/*
 * Shows at most one long custom toast at a time, held in a static field that dismiss cancels and
 * clears.
 */
package app.permission.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;
import f.o.app.AppContext;

public class ToastHelper {
    public static Toast toast;

    public static void show() {
        // The field is only cleared by dismiss, so once the toast expires on its own, later show
        // calls do nothing until dismiss runs.
        if (toast == null) {
            toast = new Toast(AppContext.getApplication().getApplicationContext());

            View layout = LayoutInflater.from(AppContext.getApplication()).
                    inflate(R.layout.permission_toast_layout, null);
            layout.setAlpha(0.9f);
            layout.setBackground(DrawableUtils.createRippleBackground(Color.parseColor("#000000"),
                    ScreenMetrics.dpToPx(3.0f), false));
            toast.setView(layout);

            // A vertical margin of 0.36 of the container height offsets the toast from its default
            // position.
            toast.setMargin(0, 0.36f);

            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    public static void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
