// Stand-in for the adkit ad mediation SDK's native interstitial frame layout: the layout, its ad
// area and the view ids of its close button and texts.
package adkit.mediation.ads.interstitial.style.layout;

public class InterstitialNativeLayout {
    public final int layoutId;
    public final int adAreaId;
    public int closeButtonId;
    public int titleId;
    public int subtitleId;

    public InterstitialNativeLayout(int layoutId, int adAreaId) {
        this.layoutId = layoutId;
        this.adAreaId = adAreaId;
    }

    public void setCloseButtonId(int id) {
        closeButtonId = id;
    }

    public void setTitleId(int id) {
        titleId = id;
    }

    public void setSubtitleId(int id) {
        subtitleId = id;
    }
}
