/*
 * Shows a guide window pinned to the top of the screen at full width, while touches outside it
 * still reach the windows behind. On Huawei devices it replaces the layout's two messages and
 * builds the first as styled text with two highlighted keywords and an inline icon. On other
 * devices the layout's own text stays. It closes on a tap on its content, and also as soon as it
 * is paused or stopped, so it never stays in the back stack.
 */
package com.bravoria.jalmezo.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravoria.jalmezo.permissions.R;

import app.permissions.PermissionManager;
import app.core.permissions.activity.PermissionActivityHelper;
import app.support.util.BitmapUtils;
import app.support.util.device.FeatureFlags;
import app.support.util.ScreenMetrics;

/**
 * 描述:无障碍权限引导Activity
 */

public class AccGuideActivity extends Activity {

    private void finishOnClick(View view) {
        finish();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context, such as a
     * service or the application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final CharSequence buildGuideText() {
        String keyword1 = getString(R.string.acb_phone_grant_accessibility_guide_msg_keyword_1);
        String keyword2 = getString(R.string.acb_phone_grant_accessibility_guide_msg_keyword_2);
        String guide = getString(R.string.acb_phone_grant_accessibility_guide_msg_1_huawei);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(guide);
        // Each keyword must appear in the guide string, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start; only the first occurrence is colored.
        int index1 = guide.indexOf(keyword1);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00FFFF")), index1, index1 + keyword1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int index2 = guide.indexOf(keyword2);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF00FFFF")), index2, index2 + keyword2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The status value is used as a drawable resource id, and 0 means no icon is added.
        int resId = PermissionManager.getInstance().getStatus();
        // 用图标替换文案中的 @ 占位符
        int index = guide.indexOf("@");
        // The image span covers exactly one character, index to index + 1, so the first "@" is
        // drawn as a 24dp square icon aligned to the text bottom.
        if (index >= 0 && resId != 0) {
            Bitmap bitmap = BitmapUtils.decodeResourceOrEmpty(getResources(), resId);
            bitmap = BitmapUtils.scaleBitmap(bitmap, ScreenMetrics.dpToPx(24), ScreenMetrics.dpToPx(24));
            stringBuilder.setSpan(new ImageSpan(this, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    public final void initView() {
        getWindow().getDecorView().setPadding(ScreenMetrics.dpToPx(7), 0, ScreenMetrics.dpToPx(7), 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Not touch-modal: touches outside this window go to the windows behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        params.gravity = Gravity.TOP;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        View content = View.inflate(this, R.layout.activity_acc_guide, null);
        if (FeatureFlags.isHuawei()) {
            TextView guide1 = (TextView) content.findViewById(R.id.guide_msg_1);
            guide1.setText(buildGuideText());
            TextView guide2 = (TextView) content.findViewById(R.id.guide_msg_2);
            guide2.setText(R.string.acb_phone_grant_accessibility_guide_msg_2_huawei);
        }
        // The same params object is also given to setContentView as the content view's layout
        // params.
        setContentView(content, params);
        content.setOnClickListener(this::finishOnClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PermissionActivityHelper.init(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
