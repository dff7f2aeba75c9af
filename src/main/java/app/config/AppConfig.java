/*
 * Reads the default SMS package once, from AlertManager, when this class first loads.
 */
package app.config;

import app.alert.AlertManager;

public class AppConfig {
    /**
     * Evaluated at class initialization, so AlertManager.init must have run before any use, or the
     * initializer throws.
     */
    public static final String DEFAULT_SMS_PACKAGE = AlertManager.getInstance().getDefaultSmsPackage();
}
