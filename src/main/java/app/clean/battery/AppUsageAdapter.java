/*
 * Shows a list of app usage rows in a RecyclerView, each with an icon, label, percentage, running
 * status and progress bar, and opens the row's app when tapped. Callers replace the whole list
 * through setItems, which copies the entries and redraws every row. The adapter also creates a
 * LinearLayoutManager once and hands it out through getLayoutManager.
 */
package app.clean.battery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.media.util.IconUtils;
import app.support.util.IntentLauncher;

import java.util.ArrayList;
import java.util.List;

public class AppUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AppUsageItem> items;
    private final LinearLayoutManager layoutManager;
    private final Context context;

    public AppUsageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        layoutManager = new LinearLayoutManager(context);
    }

    /**
     * The cast holds because onCreateViewHolder builds only ItemViewHolder instances, whatever the
     * view type.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int i) {
        final AppUsageItem item = this.items.get(i);
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.icon.setImageDrawable(item.getIcon());
        vh.title.setText(item.getLabel());
        vh.percentText.setText(IconUtils.formatPercent(item.getPercent()) + "%");
        TextView statusView = vh.statusText;
        int resId;
        if (item.isActive()) {
            resId = R.string.clean_card_app_in_background;
        } else {
            resId = R.string.clean_card_app_stopped;
        }
        statusView.setText(context.getString(resId));
        // The bar truncates the percentage rather than rounding it, so 42.7 shows as 42.
        vh.progressBar.setProgress((int) item.getPercent());
        // The whole row and the status text both open the app, so a tap on either one launches the
        // same package.
        holder.itemView.setOnClickListener(v -> {
            launchApp(item);
        });
        vh.statusText.setOnClickListener(v -> {
            launchApp(item);
        });
    }

    /**
     * The adapter copies the incoming entries into its own list, so later changes to the caller's
     * list do not show until setItems is called again.
     */
    public void setItems(List<AppUsageItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * A null item does nothing; otherwise the item's package is handed to IntentLauncher with the
     * adapter's context.
     */
    private void launchApp(AppUsageItem item) {
        if (item == null) {
            return;
        }
        item.isActive();
        IntentLauncher.launchPackage(context, item.getPackageName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.clean_card_item, parent, false);
        return new ItemViewHolder(itemView);
    }


    /**
     * Looks up a row's views once per inflated row; the percentage goes into the view with id
     * description and the status into the view with id action.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView percentText;
        public TextView statusText;
        public ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            percentText = itemView.findViewById(R.id.description);
            statusText = itemView.findViewById(R.id.action);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

}
