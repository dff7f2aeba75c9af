/*
 * Lets a view toggle shimmer and defer animation until ready.
 */
package app.shimmer;

public interface Shimmerable {
    void setShimmering(boolean shimmering);
    boolean isReady();
    void setAnimationSetupCallback(ShimmerDrawer.AnimationSetupCallback callback);
}
