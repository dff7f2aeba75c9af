package com.zensano.cn.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bravoria.call.activity.InLorbeRexGuideActivity;
import com.bravoria.call.activity.RequestPermissionsActivity;
import com.bravoria.call.views.ThemePreviewWindow;
import com.zensano.cn.R;
import com.zensano.cn.preview.ThemeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.Theme;
import app.ThemeActivityHelper;
import app.ThemeDetailStats;
import app.screenflash.theme.AppliedThemeStore;
import app.screenflash.theme.ThemeRepository;
import app.screenflash.ui.ScreenFlashController;
import app.support.util.ToastUtils;
import app.theme.ThemeSettings;

/**
 * Pages through the feed's themes from the extra "position", each playing live in a
 * ThemePreviewWindow, with an ad page after every AD_EVERY themes. Apply makes the shown theme
 * the call flash; "for contacts" picks the contacts that get it; the WeChat action makes it the
 * flash of WeChat calls.
 */
public class ThemePreviewActivity extends AppCompatActivity {

    public static final int AD_EVERY = 4;

    public ViewPager viewPager;
    public final List<Theme> themes = new ArrayList<>();
    /** The pager's pages: a theme, or null for an ad page. */
    public final List<Theme> pages = new ArrayList<>();
    public int slideCount;

    /**
     * The feed in list order: the visible local themes by sort order, then the backend's.
     */
    public static List<Theme> getFeedThemes() {
        List<Theme> feed = new ArrayList<>();
        for (Theme theme : ThemeRepository.getAllCachedThemes()) {
            if (theme.isVisible()) {
                feed.add(theme);
            }
        }
        Collections.sort(feed, (left, right) -> left.getSortOrder() - right.getSortOrder());
        feed.addAll(ThemeRepository.getInstance().getHomeFeedThemes());
        return feed;
    }

    public static int pageOf(int themePosition) {
        return themePosition + themePosition / AD_EVERY;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_preview);
        themes.addAll(getFeedThemes());
        final View backButton = findViewById(R.id.preview_back);
        backButton.setOnClickListener(v -> onBackPressed());
        viewPager = findViewById(R.id.preview_view_pager);
        for (int i = 0; i < themes.size(); i++) {
            if (i > 0 && i % AD_EVERY == 0) {
                pages.add(null);
            }
            pages.add(themes.get(i));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            /**
             * Pages are built when the pager first needs them: a live preview of the theme, or an
             * ad page.
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page;
                Theme theme = pages.get(position);
                if (theme == null) {
                    ThemeAdView ad = new ThemeAdView(ThemePreviewActivity.this);
                    ad.setup(ThemePreviewActivity.this, position, backButton);
                    viewPager.addOnPageChangeListener(ad);
                    page = ad;
                } else {
                    ThemePreviewWindow window = new ThemePreviewWindow(ThemePreviewActivity.this, null);
                    window.showPreview(theme);
                    page = window;
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof ThemePreviewWindow) {
                    ((ThemePreviewWindow) object).stopAnimation();
                } else {
                    viewPager.removeOnPageChangeListener((ThemeAdView) object);
                }
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                slideCount++;
                showActions();
            }
        });
        viewPager.setCurrentItem(pageOf(getIntent().getIntExtra("position", 0)), false);
        findViewById(R.id.theme_apply).setOnClickListener(v -> applyTheme(getCurrentTheme()));
        findViewById(R.id.theme_set_contacts).setOnClickListener(
                v -> InLorbeRexGuideActivity.start(this, getCurrentTheme().getIndex()));
        findViewById(R.id.we_chat_theme_setting).setOnClickListener(v -> applyWeChatTheme(getCurrentTheme()));
        showActions();
    }

    /**
     * The theme on the current page, or null on an ad page.
     */
    public Theme getCurrentTheme() {
        return pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem());
    }

    public void showActions() {
        Theme theme = getCurrentTheme();
        findViewById(R.id.preview_actions).setVisibility(theme != null ? View.VISIBLE : View.GONE);
        // The WeChat flash plays only a video.
        findViewById(R.id.we_chat_theme_setting).setVisibility(theme != null && theme.isMp4() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the theme as the selected flash (its index; the flash looks it up by that) and in
     * the applied list, fetches a video theme's file, and tells the selection listener. The
     * permission screen follows while the flash still lacks one of its permissions.
     */
    public void applyTheme(Theme theme) {
        ScreenFlashController controller = ScreenFlashController.getInstance();
        controller.getHost().applyType(theme);
        AppliedThemeStore.getInstance().saveTheme(theme.serialize());
        theme.fetchFile(() -> replay(theme));
        controller.notifySelection(String.valueOf(theme.getIndex()));
        ThemeDetailStats.logThemeSelected(String.valueOf(theme.getIndex()));
        ThemeRepository.getInstance().markThemeStates(new ArrayList<>(themes));
        RequestPermissionsActivity.launchIfNeeded(this, RequestPermissionsActivity.EventSource.SetForAll);
    }

    /**
     * Makes the theme the flash of WeChat calls, which plays a video theme's file.
     */
    public void applyWeChatTheme(Theme theme) {
        ThemeSettings.applyTheme(theme, false);
        theme.fetchFile(() -> replay(theme));
        ThemeRepository.getInstance().markThemeStates(new ArrayList<>(themes));
        ToastUtils.showResource(R.string.we_chat_theme_set_successfully);
    }

    /**
     * Plays the theme's page again once its file has arrived.
     */
    public void replay(Theme theme) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (page instanceof ThemePreviewWindow && ((ThemePreviewWindow) page).themeInfo == theme) {
                ((ThemePreviewWindow) page).showPreview(theme);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ThemeActivityHelper.onThemeActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThemeActivityHelper.onThemeActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeDetailStats.logSlideCount(slideCount);
    }
}
