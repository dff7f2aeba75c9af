package com.zensano.cn.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensano.cn.R;
import com.zensano.cn.activity.PopularThemeActivity;
import com.zensano.cn.activity.ThemePreviewActivity;

import java.util.ArrayList;
import java.util.List;

import app.ContentListScrollListener;
import app.Theme;
import app.media.core.adapter.ThemeAdapter;
import app.recycler.LoadState;
import app.recycler.MultiTypeAdapter;
import app.recycler.delegate.ItemDelegate;
import app.screenflash.theme.LoadCallback;
import app.screenflash.theme.ThemeRepository;

/**
 * The theme feed tab: the local themes and the backend's home feed in a two-column grid, paged
 * in as the list reaches its end, with a load-state footer. A tap opens the preview there; the
 * header opens the popular themes.
 */
public class ThemeFeedPage extends LinearLayout implements LoadCallback {

    public static final int VIEW_TYPE_FOOTER = 9;

    public final RecyclerView list;
    public final MultiTypeAdapter adapter;
    public final FooterDelegate footer = new FooterDelegate();

    public ThemeFeedPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView popular = new TextView(context);
        popular.setId(R.id.feed_popular_entry);
        popular.setText(R.string.popular_themes);
        popular.setPadding(32, 24, 32, 24);
        popular.setOnClickListener(v -> context.startActivity(new Intent(context, PopularThemeActivity.class)));
        addView(popular);
        list = new RecyclerView(context);
        adapter = new MultiTypeAdapter(context, new ArrayList<ItemDelegate<RecyclerView.ViewHolder>>());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItem(position) == footer ? 2 : 1;
            }
        });
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        list.addOnScrollListener(new ContentListScrollListener());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1) && footer.state == LoadState.STATE_READY) {
                    load(false);
                }
            }
        });
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        showThemes();
        load(true);
    }

    public void load(boolean refresh) {
        setState(LoadState.STATE_REFRESHING);
        ThemeRepository.getInstance().loadHomeFeed(refresh, this);
    }

    @Override
    public void onResult(boolean success) {
        showThemes();
        setState(success ? LoadState.STATE_READY : LoadState.STATE_COMPLETE);
    }

    @Override
    public void onError(String message) {
        setState(LoadState.STATE_NORMAL);
    }

    public final void showThemes() {
        List<ItemDelegate<? extends RecyclerView.ViewHolder>> items = new ArrayList<>();
        List<Theme> themes = ThemePreviewActivity.getFeedThemes();
        for (int i = 0; i < themes.size(); i++) {
            items.add(new ThemeDelegate(themes.get(i), i));
        }
        items.add(footer);
        adapter.releaseItems();
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
    }

    public final void setState(LoadState state) {
        footer.state = state;
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /** One theme cell; a tap opens the preview at its feed position. */
    public static class ThemeDelegate implements ItemDelegate<ThemeAdapter.ThemeViewHolder> {
        public final Theme theme;
        public final int position;

        public ThemeDelegate(Theme theme, int position) {
            this.theme = theme;
            this.position = position;
        }

        @Override
        public int getViewType() {
            return ThemeAdapter.VIEW_TYPE_THEME;
        }

        @Override
        public ThemeAdapter.ThemeViewHolder createViewHolder(Context context) {
            ThemeAdapter.ThemeViewHolder holder = new ThemeAdapter.ThemeViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_theme, null));
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        @Override
        public void bindViewHolder(final Context context, ThemeAdapter.ThemeViewHolder holder, int adapterPosition) {
            holder.bind(theme);
            // A theme outside the feed (position -1) opens nothing.
            holder.itemView.setOnClickListener(position < 0 ? null : v -> context.startActivity(
                    new Intent(context, ThemePreviewActivity.class).putExtra("position", position)));
        }
    }

    /** The footer: what the next page is doing; tapping it after an error tries again. */
    public class FooterDelegate implements ItemDelegate<RecyclerView.ViewHolder> {
        public LoadState state = LoadState.STATE_READY;

        @Override
        public int getViewType() {
            return VIEW_TYPE_FOOTER;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setMinHeight(getResources().getDimensionPixelSize(android.R.dimen.app_icon_size));
            text.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void bindViewHolder(Context context, RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(state == LoadState.STATE_REFRESHING ? R.string.load_state_loading
                    : state == LoadState.STATE_COMPLETE ? R.string.load_state_complete : R.string.load_state_more);
            text.setOnClickListener(state == LoadState.STATE_NORMAL ? v -> load(false) : null);
        }
    }
}
