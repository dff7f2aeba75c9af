package com.zensano.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalmezo.ringtones.view.RingtonePageView;
import com.zensano.cn.R;
import com.zensano.cn.view.MainTabLayout;
import com.zensano.cn.view.SettingsPage;
import com.zensano.cn.view.ThemeFeedPage;
import com.zensano.cn.view.UploadPage;

import app.RingtoneConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the app's pages in one container, switched by the tab bar below it.
 */
public class JalmeZoActivity extends AppCompatActivity implements MainTabLayout.TabSelectionListener {

    private MainTabLayout tabLayout;

    private FrameLayout pageContainer;

    private final List<View> pages = new ArrayList<>();

    private RingtonePageView ringtonePage;

    private UploadPage uploadPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pageContainer = findViewById(R.id.tab_frame_container);
        tabLayout = findViewById(R.id.main_page_tabs);
        tabLayout.setTabBackgroundResId(R.drawable.tab_background);
        tabLayout.addTabListener(this);
        // The theme feed tab, first.
        addPage(R.string.theme_feed_tab_title, R.drawable.seletor_tab_main, new ThemeFeedPage(this));
        // The ringtone tab, unless config turns ringtones off.
        if (RingtoneConfig.isRingtoneEnabled()) {
            ringtonePage = new RingtonePageView(this);
            addPage(R.string.ringtone_tab_title, R.drawable.seletor_tab_ringtone, ringtonePage);
        }
        // The upload and settings tabs.
        uploadPage = new UploadPage(this);
        addPage(R.string.upload, R.drawable.seletor_tab_wallpaper, uploadPage);
        addPage(R.string.settings_tab_title, R.drawable.seletor_tab_settings, new SettingsPage(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UploadPage.REQUEST_PICK_VIDEO && resultCode == RESULT_OK && data != null) {
            uploadPage.onVideoPicked(data.getData());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        uploadPage.onStart();
        if (ringtonePage != null) {
            ringtonePage.onStart();
        }
    }

    @Override
    public void onBackPressed() {
        if (ringtonePage == null || !ringtonePage.isShown() || !ringtonePage.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Adds a page and its tab; the first page added is shown.
     */
    public void addPage(int titleResId, int iconResId, View page) {
        page.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        pages.add(page);
        pageContainer.addView(page);

        TextView tab = new TextView(this);
        tab.setGravity(Gravity.CENTER);
        tab.setText(titleResId);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        tab.setDuplicateParentStateEnabled(true);
        tabLayout.addTab(tab);
    }

    @Override
    public void onTabSelected(int position) {
        pages.get(position).setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(int position) {
        pages.get(position).setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(int position) {
    }
}
