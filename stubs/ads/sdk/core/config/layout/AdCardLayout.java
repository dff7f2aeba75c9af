// Stand-in for the ads.sdk ad SDK's native card layout under the name ads.sdk.core.config.layout;
// the same class as ads.sdk.core.common.layout.AdCardLayout.
package ads.sdk.core.config.layout;

public class AdCardLayout extends ads.sdk.core.common.layout.AdCardLayout {

    public AdCardLayout(int layoutId) {
        super(layoutId);
    }
}
