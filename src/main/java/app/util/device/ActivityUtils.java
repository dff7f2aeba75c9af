package app.util.device;

import android.app.Activity;
import android.os.Build;

/** The utils for Activity */
public class ActivityUtils {

  /** If the activity is null, finishing or destroyed */
  public static boolean isActivityInvalid(Activity activity) {
    // Below API 17 a destroyed activity is not detected; only null and finishing count there.
    return activity == null // Check null
        || activity.isFinishing() // The activity is finishing
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 // Check destroyed
            && activity.isDestroyed());
  }
}
