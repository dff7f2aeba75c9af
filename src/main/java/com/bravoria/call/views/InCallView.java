/*
 * Frame layout that gives one registered listener the first look at each key event before normal
 * dispatch to its children. The listener is dropped when the view leaves its window, so it has to
 * be set again after re-attaching.
 */
package com.bravoria.call.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class InCallView extends FrameLayout {

    /**
     * While null, key events go straight to normal dispatch.
     */
    public KeyListener keyListener;

    public InCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that consumes the event stops it from reaching the children, and true is
        // reported up.
        if (keyListener != null && keyListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyListener = null;
    }

    public interface KeyListener {
        boolean onKeyEvent(KeyEvent event);
    }
}
