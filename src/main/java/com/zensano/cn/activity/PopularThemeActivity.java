/*
 * Shows the visible cached themes in a RecyclerView, sorted by their sort order and handed to a
 * ThemeAdapter that also supplies the layout manager. A scroll listener logs at most one analytics
 * event for each drag that scrolls the content forward. On pause and resume, the view holder at
 * the adapter's current position is paused or resumed, and the recycled view pool is emptied on
 * pause.
 */
package com.zensano.cn.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zensano.cn.R;

import app.Theme;
import app.media.core.adapter.ThemeAdapter;
import app.screenflash.theme.ThemeRepository;
import app.media.util.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PopularThemeActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * True while the user's finger drags the list, and reset whenever the scroll state becomes
     * anything else.
     */
    public boolean isDragging = false;
    /**
     * Allows one slide event per drag: it is cleared once the event is logged and set again when
     * the drag ends.
     */
    public boolean canTrackSlide = true;

    public ThemeAdapter adapter;
    /**
     * loadThemes clears and refills this final list in place rather than replacing it.
     */
    public final ArrayList<Theme> themes = new ArrayList<>();

    public final void loadThemes() {
        themes.clear();
        for (Theme theme : ThemeRepository.getAllCachedThemes()) {
            if (theme.isVisible()) {
                themes.add(theme);
            }
        }
        Collections.sort(themes, new Comparator<Theme>() {
            @Override
            public int compare(Theme left, Theme right) {
                // Sorts ascending by sort order, so orders 5 and 2 give 3 and the theme with order
                // 2 comes first.
                return left.getSortOrder() - right.getSortOrder();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558428);
        recyclerView = (RecyclerView) findViewById(R.id.rv_popular_themes);
        // Removing the item animator makes item changes appear without animation.
        recyclerView.setItemAnimator(null);
        // Themes are loaded before the adapter is built, so the adapter receives a filled list.
        loadThemes();
        adapter = new ThemeAdapter(this, themes, 0);
        recyclerView.setLayoutManager(adapter.createLayoutManager());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isDragging = true;
                } else {
                    isDragging = false;
                    canTrackSlide = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a drag with dy above 0 logs: dy 12 then 8 in one drag logs once, and a
                // fling after release logs nothing because isDragging is already false.
                if (canTrackSlide && isDragging) {
                    if (dy > 0) {
                        canTrackSlide = false;
                        EventReporter.logEvent("JalmeZo_BanboList_Slide");
                    }
                }
            }
        });

        findViewById(R.id.iv_theme_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps at most two spare holders of view type 8 in the pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(8, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The holder is null when that row is not laid out, and the instanceof check then skips
        // the resume.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.getCurrentPosition());
        if (holder instanceof ThemeAdapter.ThemeViewHolder) {
            ((ThemeAdapter.ThemeViewHolder) holder).resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.getCurrentPosition());
        if (holder instanceof ThemeAdapter.ThemeViewHolder) {
            ((ThemeAdapter.ThemeViewHolder) holder).pause();
        }
        // Empties the pool after pausing, so no recycled holders are kept while the screen is in
        // the background.
        recyclerView.getRecycledViewPool().clear();
    }
}
