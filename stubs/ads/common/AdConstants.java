// Stand-in for the adcaffe ad SDK's constants: the log tag.
package ads.common;

public final class AdConstants {
    public static final String TAG = "AdCaffe";

    private AdConstants() {
    }
}
