/*
 * Shared apply for handlers: it makes the window fullscreen without re-applying on visibility
 * changes, then reports notch info built from the subclass's hasNotch and getNotchHeight.
 */
package ui.notch.api;

import android.app.Activity;
import android.view.Window;

import ui.notch.util.SystemUiUtil;

/**
 * 底部实现使用模板方法，留下两个方法用于子类实现
 */

public abstract class BaseNotchHandler implements NotchHandler {


    @Override
    public void apply(Activity activity, NotchCallback callback) {
        SystemUiUtil.setImmersive(activity.getWindow(), false);
        dispatchNotchInfo(activity.getWindow(), callback);
    }

    public void dispatchNotchInfo(Window window, NotchCallback callback) {
        if (null != callback) {
            NotchInfo notchInfo = new NotchInfo();
            notchInfo.setNotchHeight(getNotchHeight(window));
            notchInfo.setNotched(hasNotch(window));
            // The reported top inset is set equal to the notch height.
            notchInfo.setSafeInsetTop(notchInfo.getNotchHeight());
            callback.onNotchInfo(notchInfo);
        }
    }




}
