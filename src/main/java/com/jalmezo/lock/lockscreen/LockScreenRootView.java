/*
 * FrameLayout used as a lock-screen root; both constructors end in initView, an empty hook, and
 * after inflation it reapplies its own system UI visibility flags.
 */
package com.jalmezo.lock.lockscreen;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LockScreenRootView extends FrameLayout {

    public LockScreenRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes 0 as the default style attribute.
        this(context, attrs, 0);
    }

    public LockScreenRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setSystemUiVisibility(getSystemUiVisibility());
    }

}
