/*
 * Hooks called around theme activities; the start and stop callbacks have no effect.
 */
package app;

import android.app.Activity;

import com.zensano.cn.activity.JalmeZoActivity;
import com.zensano.cn.activity.ThemePreviewActivity;

public class ThemeActivityHelper {

  public static void checkThemePreviewActivity(Class<? extends Activity> otherActivityClass, Activity activity) {
    // A null class ends the check at once; otherwise the class is matched by name against
    // ThemePreviewActivity.
    if (otherActivityClass != null) {
      if (otherActivityClass.getName().equals(ThemePreviewActivity.class.getName())) {
        if (activity instanceof JalmeZoActivity) {
        }
      }
    }
  }

  public static void onThemeActivityStart(Activity activity) {

  }

  public static void onThemeActivityStop() {

  }
}
