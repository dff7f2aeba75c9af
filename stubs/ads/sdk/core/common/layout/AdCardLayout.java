// Stand-in for the ads.sdk ad SDK's native card layout: the layout and the view ids the ad is
// bound into.
package ads.sdk.core.common.layout;

public class AdCardLayout {
    public final int layoutId;
    public int callToActionId;
    public int cornerId;
    public int titleId;
    public int subtitleId;
    public int iconId;
    public int coverImageId;

    public AdCardLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setCallToActionId(int id) {
        callToActionId = id;
    }

    public void setCornerId(int id) {
        cornerId = id;
    }

    public void setTitleId(int id) {
        titleId = id;
    }

    public void setSubtitleId(int id) {
        subtitleId = id;
    }

    public void setIconId(int id) {
        iconId = id;
    }

    public void setCoverImageId(int id) {
        coverImageId = id;
    }
}
