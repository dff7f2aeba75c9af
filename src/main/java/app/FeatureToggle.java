/*
 * Feature switch contract: init with the application, then query enabled and visible state.
 */
package app;

import android.app.Application;

public interface FeatureToggle {

  void init(Application app);

  boolean isEnabled();

  boolean isVisible();
}
