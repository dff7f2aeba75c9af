package app.report.popup;

import android.view.View;

/**
 * PopupAnchor declares no members and serves only as a type for createView.
 */
public interface PopupProvider {

    boolean canShow();

    /**
     * True when the report shows an express ad instead of the provider's own card.
     */
    boolean isAd();

    View createView(PopupProvider.PopupAnchor anchor);

    interface PopupAnchor {}
}
