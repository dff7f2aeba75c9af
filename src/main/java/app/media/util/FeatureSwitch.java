/*
 * A feature check whose answer is hard-coded to enabled.
 */
package app.media.util;

public class FeatureSwitch {
    public static boolean isEnabled() {
        return  true;
    }
}
