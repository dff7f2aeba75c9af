/*
 * Callbacks a slide gesture sends to the layer that moves in response.
 */
package app.slide;

public interface SlideListener {
    void allowIntercept();

    void settle();

    void restore(int duration);

    void dismiss(int duration, int mode);

    void showIcon(int mode);

    void lift(float offset);

    void dragBy(int offset);
}
