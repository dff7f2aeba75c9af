/*
 * A layout for an in-call screen that swallows every key event; a back key also tells the
 * WechatFlashManager singleton to hide its floating view.
 */
package com.bravoria.call.wechat;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;

import f.a.a.incall.WechatFlashManager;

public class WeChatInCallView extends ConstraintLayout {
    public WeChatInCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeChatInCallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key action is not checked, so one back press calls hideFloatView on both key down
        // and key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            WechatFlashManager.getInstance().hideFloatView();
        }
        return true;
    }
}
