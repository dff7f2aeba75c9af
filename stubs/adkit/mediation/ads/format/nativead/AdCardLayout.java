// Stand-in for the adkit ad mediation SDK's native card layout: the layout and the view ids the
// ad is bound into.
package adkit.mediation.ads.format.nativead;

public class AdCardLayout {
    public final int layoutId;
    public int actionId;
    public int choiceId;
    public int iconId;
    public int primaryViewId;
    public int titleId;
    public int subtitleId;

    public AdCardLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setActionId(int id) {
        actionId = id;
    }

    public void setChoiceId(int id) {
        choiceId = id;
    }

    public void setIconId(int id) {
        iconId = id;
    }

    public void setPrimaryViewId(int id) {
        primaryViewId = id;
    }

    public void setTitleId(int id) {
        titleId = id;
    }

    public void setSubtitleId(int id) {
        subtitleId = id;
    }
}
