package app.report.popup;

import android.view.View;

/**
 * PopupAnchor declares no members and serves only as a type for createView.
 */
public interface PopupProvider {

    boolean canShow();

    View createView(PopupProvider.PopupAnchor anchor);

    interface PopupAnchor {}
}
