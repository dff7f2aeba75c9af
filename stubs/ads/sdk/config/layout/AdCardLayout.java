// Stand-in for the ads.sdk ad SDK's native card layout under the name ads.sdk.config.layout: the
// ads.sdk.core.common.layout.AdCardLayout, whose corner setter this name spells setConnerId.
package ads.sdk.config.layout;

public class AdCardLayout extends ads.sdk.core.common.layout.AdCardLayout {

    public AdCardLayout(int layoutId) {
        super(layoutId);
    }

    public void setConnerId(int id) {
        setCornerId(id);
    }
}
