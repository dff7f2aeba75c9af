package ui.notch.vendor;

import android.content.res.Resources;
import android.view.Window;

import com.jalmezo.lock.fullscreen.helper.SystemProperties;

import ui.notch.api.BaseNotchHandler;

/**
 * MIUI: the ROM flags a notch in the "ro.miui.notch" property and sizes it in its "notch_height"
 * dimension.
 */
public class VendorNotchHandler extends BaseNotchHandler {

    @Override
    public boolean hasNotch(Window window) {
        return "1".equals(SystemProperties.getInstance().get("ro.miui.notch"));
    }

    @Override
    public int getNotchHeight(Window window) {
        if (window == null || !hasNotch(window)) {
            return 0;
        }
        Resources res = window.getContext().getResources();
        int id = res.getIdentifier("notch_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
