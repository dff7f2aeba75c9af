package app.ringtones.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmezo.ringtones.R;
import com.jalmezo.ringtones.view.BannerListActivity;

import java.util.ArrayList;
import java.util.List;

import app.media.Callbacks;
import app.media.DownloadConfig;
import app.ringtone.core.ContentHelper;
import app.ringtone.core.RingtoneApi;
import app.ringtone.model.ColumnItem;
import app.ringtone.model.RingtoneItem;

/**
 * A list of banners (the columns, ad slots left out) above a paged list of ringtones. Binding the
 * last row asks the subclass for the next page while fewer than the total (when known) are
 * loaded; a tap on a row previews it, its button downloads it, a tap on a banner opens its list.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_RINGTONE = 0;
    private static final int TYPE_BANNER = 1;

    public final Context context;
    public final RingtoneApi api = new RingtoneApi();
    public final Pager pager = new Pager();
    public final List<RingtoneItem> ringtoneItems = new ArrayList<>();
    public final List<ColumnItem> columnItems = new ArrayList<>();
    public boolean loading;
    public int total;
    public ContentHelper contentHelper;

    public BaseListAdapter(Context context, Callbacks callbacks) {
        this.context = context;
    }

    public abstract void onLoadMore(int page);

    public abstract void onRefresh();

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setContentHelper(ContentHelper contentHelper) {
        this.contentHelper = contentHelper;
        contentHelper.addAdapter(this);
    }

    private List<ColumnItem> banners() {
        List<ColumnItem> banners = new ArrayList<>();
        for (ColumnItem item : columnItems) {
            if (!item.isAdType()) {
                banners.add(item);
            }
        }
        return banners;
    }

    @Override
    public int getItemCount() {
        return banners().size() + ringtoneItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < banners().size() ? TYPE_BANNER : TYPE_RINGTONE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BANNER ? R.layout.item_ringtone_banner : R.layout.item_ringtone;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<ColumnItem> banners = banners();
        if (position < banners.size()) {
            bindBanner(holder.itemView, banners.get(position));
            return;
        }
        bindRingtone(holder.itemView, ringtoneItems.get(position - banners.size()));
        if (position == getItemCount() - 1 && !loading && (total == 0 || ringtoneItems.size() < total)) {
            int page = pager.next(ringtoneItems.size());
            if (page > 0) {
                setLoading(true);
                onLoadMore(page);
            }
        }
    }

    private void bindBanner(View view, final ColumnItem column) {
        ImageView image = view.findViewById(R.id.banner_image);
        DownloadConfig.getInstance().getImageLoader().load(context, column.getImage(), image,
                R.drawable.ringtone_item_cover_default);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerListActivity.launch(context, column);
            }
        });
    }

    private void bindRingtone(View view, final RingtoneItem item) {
        ((TextView) view.findViewById(R.id.ringtone_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.ringtone_singer)).setText(item.getSinger());
        ((TextView) view.findViewById(R.id.ringtone_times)).setText(item.getListenCount());
        DownloadConfig.getInstance().getImageLoader().load(context, item.getImgUrl(),
                (ImageView) view.findViewById(R.id.ringtone_image), R.drawable.ringtone_item_cover_default);
        if (contentHelper == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.ringtone_play_status)).setText(
                contentHelper.isPreviewing(item) ? R.string.ringtone_stop : R.string.ringtone_play);
        float progress = contentHelper.getProgress(item);
        ProgressBar bar = view.findViewById(R.id.ringtone_download_progress);
        bar.setVisibility(progress < 0 ? View.GONE : View.VISIBLE);
        bar.setProgress((int) (progress * 100));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentHelper.preview(item);
            }
        });
        view.findViewById(R.id.ringtone_action_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentHelper.download(item);
            }
        });
    }

    /**
     * Numbers the next page from the loaded items (full pages of RingtoneApi.PAGE_SIZE; a short
     * page was the last) and asks for it once per list length; reset() lets the same length ask
     * again.
     */
    public static class Pager {
        private int askedAt = -1;

        public void reset() {
            askedAt = -1;
        }

        int next(int loaded) {
            if (loaded == askedAt || loaded % RingtoneApi.PAGE_SIZE != 0) {
                return -1;
            }
            askedAt = loaded;
            return loaded / RingtoneApi.PAGE_SIZE;
        }
    }
}
