/*
 * Static helpers for view and device state: reading the keyguard lock through a cached reflective
 * call, detecting right-to-left layout from the application's resources, asking PowerManager
 * whether the screen is on, and hit-testing a raw touch point against a view's on-screen bounds.
 */
package app.util.device;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import f.o.app.AppContext;

/**
 * For view utils
 */
public class ViewUtils
{

  static
  {
    int sdkInt = Build.VERSION.SDK_INT;
    Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
  }

  /**
   * Determines if the keyguard is active.
   *
   * @param context The application context.
   * @param isKeyguardLocked The value returned when the keyguard state can't be read.
   * @return Returns true if the key guard is active, false otherwise.
   */
  public static boolean isKeyguardLocked(Context context, boolean isKeyguardLocked)
  {
    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    try
    {
      // Reflective call through MethodCache; each of the three caught failures prints a stack
      // trace and leaves the caller's fallback value as the result.
      Method method = MethodCache.getDeclaredMethodCached(KeyguardManager.class, "isKeyguardLocked");
      method.setAccessible(true);
      isKeyguardLocked = (Boolean) method.invoke(keyguardManager);
    }
    catch (NoSuchMethodException e)
    {
      e.printStackTrace();
    }
    catch (InvocationTargetException e)
    {
      e.printStackTrace();
    }
    catch (IllegalAccessException e)
    {
      e.printStackTrace();
    }
    return isKeyguardLocked;
  }

  /**
   * To check the RTL
   */
  @TargetApi(17)
  public static boolean isRtl()
  {
    Resources res = AppContext.getApplication().getResources();
    // The SDK check comes first and short-circuits, so getLayoutDirection, added in API 17, is
    // never called on older releases.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
  }

  public static boolean isScreenOn2(Context context)
  {
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    return  powerManager.isScreenOn();
  }

  public static boolean isTouchInView(View view, MotionEvent motionEvent)
  {
    if (view == null)
    {
      return false;
    }
    Rect rect = new Rect();
    view.getDrawingRect(rect);
    int[] location = new int[2];
    // The drawing rect is in the view's own coordinates; shifting it by the view's screen location
    // puts it in the same space as getRawX and getRawY. Example: for a view at screen (100, 300)
    // sized 200x50 and not scrolled, raw (150, 320) is inside and (150, 360) is not.
    view.getLocationOnScreen(location);

    RectF rectF = new RectF(rect);
    rectF.offset(location[0], location[1]);
    return rectF.contains(motionEvent.getRawX(), motionEvent.getRawY());
  }
}
