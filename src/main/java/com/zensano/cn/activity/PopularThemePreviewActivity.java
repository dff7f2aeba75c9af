package com.zensano.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PopularThemePreviewActivity extends ThemePreviewActivity {

    public static void startAtPosition(Context context, int position) {
        Intent intent = new Intent(context, PopularThemePreviewActivity.class);
        intent.putExtra("position", position);
        // The transition is overridden only when the caller is an activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(2130771982, 2130771984);
        }
        // The new-task flag is added for every caller, so a context that is not an activity can
        // also start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
