/*
 * Hands back a guarded WindowManager in place of the real window service, but only while a toast
 * is being shown on API 25 or lower. wrapSystemService checks the service name, the API level and
 * the current thread's stack for Toast$TN.handleShow. If all three match, it returns a delegating
 * manager whose addView drops BadTokenException; otherwise it returns the service it was given.
 * The helper is a single instance created through a holder class.
 */
package app.toast.window;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ToastWindowHelper {
    private WindowManager cachedWindowManager = null;

    private ToastWindowHelper() {
    }

    public static ToastWindowHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Any failure while reading the stack counts as not being inside a toast, so the real service
     * is returned.
     */
    private boolean isInsideToastShow() {
        try {
            for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
                if ("android.widget.Toast$TN".equals(stackTraceElement.getClassName()) && "handleShow".equals(stackTraceElement.getMethodName())) {
                    return true;
                }
            }
        } catch (Throwable ignored) {

        }
        return false;
    }

    public Object wrapSystemService(String name, Object systemService) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.N_MR1) {
            if (name.equals(Context.WINDOW_SERVICE)) {
                if (isInsideToastShow()) {
                    // The wrapper is built around the first service passed in and reused for later
                    // calls, even if a later call passes a different service object.
                    if (cachedWindowManager == null) {
                        cachedWindowManager = new ToastWindowManager((WindowManager) systemService);
                    }
                    return cachedWindowManager;
                }
            }
        }
        return systemService;
    }

    /**
     * The JVM initializes this holder on the first call to getInstance, so the instance is created
     * once, lazily, without explicit locking.
     */
    private static class InstanceHolder {
        private static final ToastWindowHelper instance = new ToastWindowHelper();

        static ToastWindowHelper getInstance() {
            return instance;
        }
    }

    // Delegating window manager that swallows BadTokenException when a toast window is added.
    private static class ToastWindowManager implements WindowManager {
        private final WindowManager target;

        ToastWindowManager(WindowManager target) {
            this.target = target;
        }

        public Display getDefaultDisplay() {
            return target.getDefaultDisplay();
        }

        /**
         * Only addView guards its call; every other method passes straight through to the wrapped
         * manager.
         */
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            try {
                target.addView(view, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                String localLogTag = "BadTokenException add window failed:" + e;
            }
        }

        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            target.updateViewLayout(view, layoutParams);
        }

        public void removeViewImmediate(View view) {
            target.removeViewImmediate(view);
        }

        public void removeView(View view) {
            target.removeView(view);
        }

        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            target.requestAppKeyboardShortcuts(receiver, deviceId);
        }

        public android.graphics.Region getCurrentImeTouchRegion() {
            return target.getCurrentImeTouchRegion();
        }
    }

}
