/*
 * Single entry point that picks one NotchHandler the first time apply is called and delegates to
 * it from then on. Below Android O it uses the default handler. From O up to P it chooses by ROM
 * detection, with the first match among EMUI, MIUI, Vivo and Oppo winning, and otherwise the
 * default. On P and later it uses the display-cutout handler. The choice is cached for the life of
 * the singleton.
 */
package ui.notch;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import ui.notch.api.NotchCallback;
import ui.notch.api.NotchHandler;
import ui.notch.util.RomDetector;
import ui.notch.util.SystemUiUtil;
import ui.notch.vendor.AndroidPNotchHandler;
import ui.notch.vendor.DefaultNotchHandler;
import ui.notch.vendor.HuaweiNotchHandler;
import ui.notch.vendor.OppoNotchHandler;
import ui.notch.vendor.VendorNotchHandler;
import ui.notch.vendor.VivoNotchHandler;

/**
 * manager for notch adapter
 */
public class NotchManager implements NotchHandler {

    /**
     * Read once when the class loads.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static NotchManager instance;
    public NotchHandler notchHandler = null;

    public static NotchManager getInstance() {
        if (instance == null) {
            synchronized (NotchManager.class) {
                if (instance == null) {
                    instance = new NotchManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void apply(Activity activity, NotchCallback callback) {
        // The handler is chosen on the first call only, and every later activity reuses it.
        if (notchHandler == null) {
            chooseHandler(activity.getWindow());
        }

        if (notchHandler != null) {
            notchHandler.apply(activity, callback);
        }
    }

    public final void chooseHandler(Window window) {
        if (notchHandler != null) return;

        if (sdkVersion < Build.VERSION_CODES.O)  { // < 26
            // api low
            notchHandler = new DefaultNotchHandler();
        } else if (sdkVersion < Build.VERSION_CODES.P) { // < 28
            // romDetector
            RomDetector romDetector = RomDetector.getInstance();

            if (romDetector.isEmui()) {
                notchHandler = new HuaweiNotchHandler();
            } else if (romDetector.isMiui()) {
                notchHandler = new VendorNotchHandler();
            } else if (romDetector.isVivo()) {
                notchHandler = new VivoNotchHandler();
            } else if (romDetector.isOppo()) {
                notchHandler = new OppoNotchHandler();
            } else {
                notchHandler = new DefaultNotchHandler();
            }
        } else if (sdkVersion >= Build.VERSION_CODES.P) {
            // android P system adapter
            notchHandler = new AndroidPNotchHandler();
        }
    }

    /**
     * These return constants rather than asking the chosen handler. Real values reach callers only
     * through the callback passed to apply.
     */
    @Override
    public boolean hasNotch(Window window) {
        return true;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }

    /**
     * With a null callback, the base handler's dispatch builds no NotchInfo.
     */
    public void applyWithoutCallback(Activity activity) {
        apply(activity, null);
    }

    /**
     *
     * <p>
     * default false.
     * if set true, the navigation bar is not hidden.
     * </p>
     * @param enabled
     * @return NotchManager
     */
    public NotchManager setImmersiveEnabled(boolean enabled) {
        // This is a static flag read by SystemUiUtil.setImmersive, so it affects only apply calls
        // made after it is set.
        SystemUiUtil.stickyImmersive = enabled;

        return this;
    }
}
