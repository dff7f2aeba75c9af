package app.support.util;

import f.o.app.AppContext;

public class ToastUtils {

    /**
     * A short toast of a string resource, from any thread.
     */
    public static void showResource(int resId) {
        IntentLauncher.show(AppContext.getApplication(), AppContext.getApplication().getString(resId));
    }
}
