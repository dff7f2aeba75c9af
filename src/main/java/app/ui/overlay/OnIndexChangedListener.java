/*
 * Callback interface telling a listener that the selected index changed.
 */
package app.ui.overlay;

public interface OnIndexChangedListener {

    void onIndexChanged(int index);

}
