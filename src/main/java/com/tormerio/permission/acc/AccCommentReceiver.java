package com.tormerio.permission.acc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;

import f.o.app.AppContext;

public abstract class AccCommentReceiver extends BroadcastReceiver {
    // Each step is handled only once per receiver instance.
    public boolean firstStepDone;
    public boolean secondStepDone;
    public boolean xiaoMiSecondStepDone;

    /**
     * An empty rect is left out. onReceive then drops the broadcast, because it requires a
     * parsable rect.
     */
    public static void sendCommentBroadcast(String key, String commentRect) {
        Intent intent = new Intent("com.tormerio.permission.AccCommentReceiver");
        intent.putExtra("intent_key", key);
        if (!TextUtils.isEmpty(commentRect)) {
            intent.putExtra("comment_rect", commentRect);
        }
        AppContext.getApplication().sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String commentRectStr;
        Rect rect;

        commentRectStr = intent.getStringExtra("comment_rect");
        // Null or malformed text parses to null, which isValidRect rejects before the key is read.
        rect = Rect.unflattenFromString(commentRectStr);
        if (!isValidRect(rect)) {
            return;
        }

        String key = intent.getStringExtra("intent_key");
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Unknown keys are ignored, and their step flags stay unset.
        switch (key) {
            case "key_first_step": {
                if (!firstStepDone) {
                    firstStepDone = true;
                    onFirstStep(rect);
                }
                break;
            }
            case "key_second_step": {
                if (!secondStepDone) {
                    secondStepDone = true;
                    onSecondStep(rect);
                }
                break;
            }
            case "key_xiao_mi_second_step": {
                if (!xiaoMiSecondStepDone) {
                    xiaoMiSecondStepDone = true;
                    onXiaoMiSecondStep(rect);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Every edge must be strictly positive. A rect touching the left or top edge of the screen
     * (value 0) counts as invalid.
     */
    public final boolean isValidRect(Rect rect) {
        return rect != null && rect.left > 0 && rect.top > 0 && rect.right > 0 && rect.bottom > 0;
    }

    public abstract void onFirstStep(Rect rect);

    public abstract void onSecondStep(Rect rect);

    public abstract void onXiaoMiSecondStep(Rect rect);
}
