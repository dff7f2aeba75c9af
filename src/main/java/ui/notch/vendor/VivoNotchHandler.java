/*
 * Handler for Vivo ROMs: hasNotch calls the vendor FtFeature.isFeatureSupport by reflection with a
 * feature mask, and returns false when the class, the method or the call fails. The height is the
 * cached status bar height whenever a notch is reported.
 */
package ui.notch.vendor;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ui.notch.api.BaseNotchHandler;
import ui.notch.api.NotchCallback;
import ui.notch.util.SystemUiUtil;

public class VivoNotchHandler extends BaseNotchHandler {

    /**
     * Overwritten on every hasNotch call. The lookup is repeated each time rather than reused.
     */
    public Class vivoFeatureClass;
    public Method isFeatureSupportMethod;


    @Override
    public void apply(Activity activity, NotchCallback callback) {
        super.apply(activity, callback);
    }

    @Override
    public boolean hasNotch(Window window) {
        if (null == window) return false;


        ClassLoader cl = window.getContext().getClassLoader();
        try {
            vivoFeatureClass = cl.loadClass("android.util.FtFeature");
            isFeatureSupportMethod = vivoFeatureClass.getMethod("isFeatureSupport", int.class);
            return (Boolean) isFeatureSupportMethod.invoke(vivoFeatureClass, 0x00000020);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }

        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        // This runs the full reflective check again before returning a height.
        if (!hasNotch(window)) {
            return 0;
        }

        return SystemUiUtil.getStatusBarHeight(window.getContext());
    }
}
