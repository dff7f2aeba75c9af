/*
 * Lazily creates one shared instance with double-checked locking; init stores the Application,
 * opens a preferences store, and on API 23 and above builds an OaidClient and loads its cached
 * OAID.
 */
package f.o.app.analytics;

import android.app.Application;
import android.os.Build;

import f.o.app.oaid.OaidClient;

public class AnalyticsManager {

  public Application application ;
  public static AnalyticsManager instance;

  public static AnalyticsManager getInstance() {
    if (instance == null) {
      synchronized (AnalyticsManager.class) {
        if (instance == null) {
          instance = new AnalyticsManager();
        }
      }
    }
    return instance;
  }


  public void init(Application application) {
    this.application = application;

    //判断oaid是否存在，不存在需要生成
    core.storage.prefs.PreferencesFactory.getPreferences(application, "irg.app.uniqueId");
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      new OaidClient(application).loadCachedOaid();
    }

  }

}
