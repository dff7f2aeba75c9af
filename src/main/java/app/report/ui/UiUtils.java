/*
 * Static UI helpers shared across the app: a single reused toast posted to the main thread,
 * navigation bar height detection with a static cache, charging duration formatting that can drop
 * the day part, and keyguard and RTL checks. `mainHandler` and `supportsRtl` are set once in the
 * static initializer. The cached `navigationBarHeight` is reused only once it is positive, so a
 * zero result is recomputed on the next call.
 */
package app.report.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import com.tormerio.beltera.R;

import f.o.app.AppContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UiUtils {

    /**
     * One toast shared by every call, so a new message replaces the text of the one on screen
     * instead of queuing.
     */
    public static Toast toast;
    /**
     * Cache for `getBottomOffset`; zero means not yet found.
     */
    public static int navigationBarHeight;
    public static final boolean supportsRtl;
    public static final Handler mainHandler;

    public static Toast getToast() {
        return toast;
    }

    public static Toast setToast(Toast newToast) {
        toast = newToast;
        return newToast;
    }

    public static <T extends View> T findActivityView(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T findViewInView(View view, int id) {
        return view.findViewById(id);
    }

    public static String formatChargingDuration(long millis) {
        long totalMinutes = millis / 1000L / 60L;
        long minutes = totalMinutes % 60L;
        long totalHours = totalMinutes / 60L;
        long hours = totalHours % 24L;
        long days = totalHours / 24L;
        // The day count carries a marker prefix so that the whole day part can be cut out when it is zero.
        String formatted = AppContext.getApplication().getString(R.string.acb_charging_report_overcharge_time, new Object[]{"1000500000" + String.valueOf(days), String.valueOf(hours), String.valueOf(minutes)});
        if (days == 0L) {
            for (int index = 0; index < formatted.length(); ++index) {
                if (formatted.startsWith("1000", index)) {
                    int start;
                    // Walks back over any digits just before the marker, so a digit that directly
                    // precedes it is removed too.
                    for (start = index - 1; start >= 0 && isDigit(formatted.charAt(start)); --start) {
                    }

                    while (index < formatted.length() && isDigit(formatted.charAt(index))) {
                        ++index;
                    }

                    // Also removes the unit and separator text after the day count, up to the next
                    // number.
                    while (index < formatted.length() && !isDigit(formatted.charAt(index))) {
                        ++index;
                    }

                    return formatted.substring(0, start + 1) + formatted.substring(index, formatted.length());
                }
            }
        }

        // Reached when days are nonzero, or when the marker is not found; only the marker itself
        // is removed.
        return formatted.replace("1000500000", "");
    }

    public static int getBottomOffset(Context context) {
        if (context == null) {
            return 0;
        } else if (navigationBarHeight > 0) {
            return navigationBarHeight;
        } else if (context instanceof Activity && Build.VERSION.SDK_INT >= 17) {
            Activity activity = (Activity) context;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int visibleHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // No difference leaves the cache at zero, so the next call measures again.
            if (realHeight > visibleHeight) {
                navigationBarHeight = realHeight - visibleHeight;
            }

            return navigationBarHeight;
        } else {
            navigationBarHeight = getNavigationBarHeight(context);
            return navigationBarHeight;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            Resources resources = context.getResources();
            if (!hasNavigationBar(context)) {
                return 0;
            } else {
                int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                // The platform's portrait dimension is tried first, then the landscape one, and 0
                // if neither exists.
                if (identifier > 0) {
                    return resources.getDimensionPixelSize(identifier);
                } else {
                    identifier = resources.getIdentifier("navigation_bar_height_landscape", "dimen", "android");
                    return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
                }
            }
        }
    }

    @SuppressLint({"PrivateApi"})
    public static boolean hasNavigationBar(Context context) {
        boolean showNavigationBar = true;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method getMethod = systemProperties.getDeclaredMethod("get", new Class[]{String.class});
                getMethod.setAccessible(true);
                // A value of "1" reports hardware main keys, which means no on-screen bar.
                String mainKeys = (String) getMethod.invoke((Object) null, new Object[]{"qemu.hw.mainkeys"});
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
                if (identifier != 0) {
                    showNavigationBar = resources.getBoolean(identifier);
                    // The main-keys check is only reached when the platform flag exists; the flag
                    // itself sets the fallback result.
                    if ("1".equals(mainKeys)) {
                        return false;
                    }
                }
            } catch (Throwable e) {
                // Fall back to the menu key check below.
            }
        }

        // A device with a permanent menu key is treated as having no navigation bar, whatever the
        // flag says.
        if (!ViewConfiguration.get(context).hasPermanentMenuKey()) {
            return showNavigationBar;
        }
        return false;
    }

    public static boolean isKeyguardLocked(Context context, boolean defaultValue) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");

        try {
            Method method = KeyguardManager.class.getDeclaredMethod("isKeyguardLocked", new Class[0]);
            method.setAccessible(true);
            // The three caught reflection failures leave the caller's `defaultValue` as the
            // result.
            defaultValue = (Boolean) method.invoke(keyguardManager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    public static boolean isDigit(char c) {
        // Accepts only the ASCII digits 0 through 9, not other Unicode digits.
        return c >= 48 && c <= 57;
    }

    @TargetApi(17)
    public static boolean isRtl() {
        Resources resources = AppContext.getApplication().getResources();
        // Returns false below API 17 without calling `getLayoutDirection`, which those levels
        // lack.
        return !supportsRtl ? false : resources.getConfiguration().getLayoutDirection() == 1;
    }

    public static void showToastResource(int resId, int duration) {
        showToastText(AppContext.getApplication().getString(resId), duration);
    }

    public static void showToastText(final String text, final int duration) {
        // Posted to the main looper, so the helpers can be called from any thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getToast() == null) {
                    // The duration only applies when the shared toast is first created; later
                    // calls reuse that toast with its original duration.
                    setToast(Toast.makeText(AppContext.getApplication(), text, duration));
                    // From target SDK 30 a text toast has no view; the system lays out its text.
                    if (getToast().getView() != null) {
                        TextView messageView = (TextView) getToast().getView().findViewById(android.R.id.message);
                        if (messageView != null) {
                            messageView.setGravity(17);
                        }
                    }
                }

                getToast().setText(text);
                getToast().show();
            }
        });
    }

    static {
        supportsRtl = Build.VERSION.SDK_INT >= 17;
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
