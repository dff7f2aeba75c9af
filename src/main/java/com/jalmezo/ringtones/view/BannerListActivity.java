/*
 * Screen that shows one ColumnItem as a header image above a ringtone list. launch puts the item
 * into the Intent under "banner", and onCreate reads it back, sizes and loads the image, and
 * builds a RingtoneListAdapter for the item's target id. A ContentHelper wraps the root layout and
 * is shared with the adapter. It gets first claim on back presses and is told of each onStart, so
 * it must exist before those run, which creating it in onCreate guarantees.
 */
package com.jalmezo.ringtones.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmezo.ringtones.R;

import app.media.Callbacks;
import app.ringtone.core.ContentHelper;
import app.media.DownloadConfig;
import app.ringtone.model.ColumnItem;
import app.ringtones.ui.BaseListAdapter;
import app.ringtones.ui.RingtoneListAdapter;
import app.support.util.ScreenMetrics;

public class BannerListActivity extends AppCompatActivity {
    public ColumnItem banner;

    public ContentHelper contentHelper;

    /**
     * Returns the layout root set by setContentView, which is the first child of the
     * android.R.id.content frame. Before setContentView that frame has no child and getChildAt
     * yields null, so onCreate calls this only afterwards.
     */
    public static View getRootContentView(Activity activity) {
        ViewGroup vg = (ViewGroup) activity.findViewById(android.R.id.content);
        return vg.getChildAt(0);
    }

    public static void launch(Context context, ColumnItem banner) {
        Intent intent = new Intent(context, BannerListActivity.class);
        intent.putExtra("banner", banner);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (!contentHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ringtone_banner_list);

        // Null when launched without the extra, which fails below at banner.getImage().
        banner = (ColumnItem) getIntent().getSerializableExtra("banner");

        // Routes the nav_back view through onBackPressed, so the ContentHelper can claim that
        // press as well.
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView bannerImage = findViewById(R.id.banner_image);
        // With a screen width of 1080 px and dpToPx(32) giving 96 px, the height becomes (1080 -
        // 96) * 0.4 = 393.6, cast down to 393.
        ViewGroup.LayoutParams lp = bannerImage.getLayoutParams();
        // Scale the banner height to the screen width
        lp.height = (int) ((ScreenMetrics.getScreenWidth(this) -
                ScreenMetrics.dpToPx(32.0f)) * 0.4f);
        bannerImage.setLayoutParams(lp);
        DownloadConfig.getInstance().getImageLoader().load(this, banner.getImage(),
                bannerImage, R.drawable.ringtone_item_cover_default);

        RecyclerView ringtoneList = findViewById(R.id.banner_ringtone_list);
        ringtoneList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contentHelper = new ContentHelper(getRootContentView(this));
        BaseListAdapter adapter =
                new RingtoneListAdapter(this, new Callbacks(), banner.getTargetId(), false);
        adapter.setContentHelper(contentHelper);
        ringtoneList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        contentHelper.onStart();
    }
}
