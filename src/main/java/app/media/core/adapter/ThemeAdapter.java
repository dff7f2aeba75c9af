package app.media.core.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensano.cn.R;
import com.zensano.cn.activity.PopularThemePreviewActivity;

import java.util.List;

import app.Theme;

/**
 * Theme cells in a two-column grid; a tap opens the preview at that theme, which becomes the
 * current position.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public static final int VIEW_TYPE_THEME = 8;

    private final Context context;
    private final List<Theme> themes;
    private final int firstPosition;
    private int currentPosition;

    /**
     * firstPosition is the preview position of the first theme of this list.
     */
    public ThemeAdapter(Context context, List<Theme> themes, int firstPosition) {
        this.context = context;
        this.themes = themes;
        this.firstPosition = firstPosition;
    }

    public GridLayoutManager createLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_THEME;
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(final ThemeViewHolder holder, int position) {
        holder.bind(themes.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPosition = holder.getAdapterPosition();
                PopularThemePreviewActivity.startAtPosition(context, firstPosition + currentPosition);
            }
        });
    }

    /**
     * A theme cell: its cover (built-in art or the thumbnail) and name; an animated cover runs
     * only while the cell is resumed.
     */
    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.theme_cover);
            name = itemView.findViewById(R.id.theme_name);
        }

        public void bind(Theme theme) {
            name.setText(theme.getName());
            if (theme.getThemeResId() != 0 && theme.getThumbnail() == null) {
                Glide.with(cover).clear(cover);
                cover.setImageResource(theme.getThemeResId());
            } else {
                Glide.with(cover).load(theme.getThumbnail()).into(cover);
            }
        }

        public void resume() {
            Drawable drawable = cover.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }

        public void pause() {
            Drawable drawable = cover.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }
}
