/*
 * Shows a feed of items from a view model in a RecyclerView, with each row's holder chosen by the
 * item's type string. The constructor attaches the view model to the activity and observes its
 * live data. The first non-empty list becomes the backing list, and each later list is appended to
 * it. Binding a row also reports the position and current size back to the view model.
 */
package app.feeds;

import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.baidu.mobads.nativecpu.IBasicCPUData;
import com.jalmezo.smartlockersdk.feeds.FeedsViewModel;

import app.feeds.viewholder.BaseFeedViewHolder;
import app.feeds.viewholder.FeedViewFactory;

import java.util.List;

public class FeedsAdapter extends RecyclerView.Adapter<BaseFeedViewHolder> {

    private final FeedsViewModel viewModel;

    /**
     * Null until the first non-empty list arrives; after that it is the first delivered list
     * object itself, with later lists appended to it in place.
     */
    private List<IBasicCPUData> items;

    public FeedsAdapter(AppCompatActivity activity, FeedsViewModel vm) {

        this.viewModel = vm;
        vm.attach(activity);
        vm.getFeedsData().observe(activity, new Observer<List<IBasicCPUData>>() {
            @Override
            public void onChanged(List<IBasicCPUData> list) {

                // Null or empty deliveries are ignored, so they never clear what is shown.
                if (list != null && !list.isEmpty()) {
                    if (items == null) {
                        items = list;
                        notifyDataSetChanged();
                    } else {
                        // Example: with 20 items shown and 10 arriving, positions 20 to 29 are
                        // announced as inserted.
                        int oldSize = items.size();
                        items.addAll(list);
                        notifyItemRangeInserted(oldSize, list.size());
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFeedViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Runs after binding, passing the row position together with the total size.
        viewModel.onItemBound(position, items.size());
    }

    @NonNull
    @Override
    public BaseFeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return FeedViewFactory.createViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An unknown type gives index -1, which the factory turns into the news layout.
        return FeedViewFactory.indexOfType(items.get(position).getType());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseFeedViewHolder holder) {
        holder.onViewAttached();
        super.onViewAttachedToWindow(holder);
    }
}
