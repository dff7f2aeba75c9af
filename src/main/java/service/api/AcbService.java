/*
 * Holds the process-wide Application that the request code reads through getContext and
 * getPreferences. initialize must run first, or getContext throws.
 */
package service.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.Bootstrap.InitTask;
import app.core.runtime.RegionManager;
import app.core.runtime.SessionTracker;

public final class AcbService {
  public static Application application;

  public static Context getContext(){
    if (application == null) {
      throw new RuntimeException("Please call AcbService.initialize() before use any function.");
    }
    return application;
  }

  public static SharedPreferences getPreferences() {
    Context context = getContext();
    return context.getSharedPreferences("AcbService", Context.MODE_PRIVATE);
  }

  public static void initialize(Application application, InitTask... tasks) {
    // Only the first call takes effect; later calls return before the session and region managers
    // are touched again.
    if (AcbService.application != null) { return; }

    AcbService.application = application;
    SessionTracker.getInstance().register(application);
    RegionManager.getInstance().init(application);
  }
}
