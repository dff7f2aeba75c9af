/*
 * Styles a toolbar title TextView from a style resource, then sets its color, size and font in
 * code.
 */
package app.ui.toolbar;

import android.os.Build;
import android.widget.TextView;

import com.jalmezo.lock.R;

import f.o.app.AppContext;

public class ToolbarStyler {
    public static void applyToolbarStyle(TextView titleTextView){
        // API 23 added the setTextAppearance that takes no Context; older versions need one, here
        // the application.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleTextView.setTextAppearance(R.style.ToolbarTextAppearance);
        }else {
            titleTextView.setTextAppearance(AppContext.getApplication(),R.style.ToolbarTextAppearance);
        }
        // These calls come after the appearance so that they take precedence: opaque white ARGB,
        // 20 scaled pixels.
        titleTextView.setTextColor(0xffffffff);
        titleTextView.setTextSize(20);
        titleTextView.setTypeface(Typefaces.get(Typefaces.Font.PROXIMA_NOVA_SEMIBOLD));
    }
}
