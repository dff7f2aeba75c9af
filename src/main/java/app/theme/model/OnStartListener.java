/*
 * Callback interface with one onStart method for implementers.
 */
package app.theme.model;

public interface OnStartListener {
    public void onStart();
}
