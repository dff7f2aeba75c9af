package com.zensano.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zensano.cn.R;

public class PopularThemePreviewActivity extends ThemePreviewActivity {

    public static void startAtPosition(Context context, int position) {
        Intent intent = new Intent(context, PopularThemePreviewActivity.class);
        intent.putExtra("position", position);
        // The new-task flag is added for every caller, so a context that is not an activity can
        // also start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The transition is overridden only when the caller is an activity, right after the start
        // it applies to.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.theme_preview_enter, R.anim.theme_preview_exit);
        }
    }
}
