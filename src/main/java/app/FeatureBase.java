/*
 * Default toggle that reports disabled but visible; subclasses still supply init.
 */
package app;

public abstract class FeatureBase implements FeatureToggle {

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isVisible() {
    return true;
  }
}
