/*
 * Two flags fixed at class load, true when the running SDK is at least Marshmallow or Nougat
 * respectively.
 */
package app.util.device;

import android.os.Build;

public class BuildVersion {

  public static final boolean isMarshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  public static final boolean isNougatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
}
