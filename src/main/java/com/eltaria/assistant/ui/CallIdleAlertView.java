/*
 * Abstract base for the call alert content; subclasses implement resume, which the activity calls
 * from onResume, and dismiss2, which takes the DismissReason, for example BACK from a back press
 * or ACTIVITY_DESTROY from onDestroy.
 */
package com.eltaria.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class CallIdleAlertView extends FrameLayout {
    public CallIdleAlertView(Context context) {
        super(context);
    }

    public CallIdleAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallIdleAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public enum DismissReason {
        BACK, HOME, RECENTS, CLOSE, CALL_BACK, MESSAGE, CLICK_AD, TOUCH_OUTSIDE, MARK_AS_SPAM, ACTIVITY_DESTROY, MENU_CLOSE, BLOCK_CLOSE
    }

    public abstract void resume();

    public abstract void dismiss2(DismissReason dismissReason);
}
