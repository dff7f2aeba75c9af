package ui.notch.vendor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import ui.notch.api.BaseNotchHandler;
import ui.notch.api.NotchCallback;

/**
 * Handler for EMUI that queries the vendor's notch classes by reflection. On every call, hasNotch
 * and getNotchHeight load HwNotchSizeUtil through the window's class loader, falling back to false
 * or 0 if any step throws. apply adds the vendor notch flag through LayoutParamsEx after the base
 * fullscreen step, but only when a notch is reported.
 */
public class HuaweiNotchHandler extends BaseNotchHandler {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void enableNotchFlag(final Window window) {
        if (null == window) return;

        WindowManager.LayoutParams params = window.getAttributes();
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            // LayoutParamsEx wraps the window's current params object, and the flag is added to
            // that object.
            Object layoutParamsExObj = con.newInstance(params);

            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            // FLAG_NOTCH_SUPPORT = 0X00010000
            method.invoke(layoutParamsExObj, 0x00010000);
        } catch (Exception e) {
        }
    }


    @Override
    public void apply(Activity activity, NotchCallback callback) {
        super.apply(activity, callback);
        if (hasNotch(activity.getWindow())) {
            enableNotchFlag(activity.getWindow());
        }
    }



    @Override
    public boolean hasNotch(Window window) {
        ClassLoader cl = window.getContext().getClassLoader();
        Class cls;
        boolean result = false;
        try {
            cls = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("hasNotchInScreen");
            // The methods are invoked with the class itself as the receiver. Any exception leaves
            // result false.
            result = (boolean) get.invoke(cls);
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public int getNotchHeight(Window window) {
        // The presence check runs again here, so each height query does two reflective lookups.
        if (!hasNotch(window)) return 0;

        ClassLoader cl = window.getContext().getClassLoader();
        Class cls;
        // The default of {0, 0} makes a failed lookup report height 0.
        int[] result = {0, 0};
        try {
            cls = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("getNotchSize");
            result = (int[]) get.invoke(cls);
        } catch (Exception e) {
        }

        return result[1];

    }
}
