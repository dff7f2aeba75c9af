/*
 * Supplies the integer state that BubbleView checks before removing itself.
 */
package app.ui.bubble;

public class BubbleController {
    public int getState() {
        throw null;
    }
}
