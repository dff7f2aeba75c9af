/*
 * Adapts a list of ItemDelegate objects to a RecyclerView: each delegate reports its view type,
 * creates its holder and binds it. getItemViewType records the first delegate seen for each type
 * in viewTypes, and onCreateViewHolder looks the type up there, so creating a holder relies on
 * getItemViewType having run for that type first. Null entries report type 0 and bind nothing, and
 * a type with no recorded delegate gets an EmptyHolder. Attach and detach events go to the
 * delegate at the holder's layout position.
 */
package app.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import app.recycler.delegate.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled lazily by getItemViewType; only the first delegate seen for a type is kept, and it
     * creates every holder of that type.
     */
    public SparseArray<ItemDelegate<? extends RecyclerView.ViewHolder>> viewTypes = new SparseArray<>();
    /**
     * Rows in display order; an entry may be null, which the bind and type paths tolerate.
     */
    public List<ItemDelegate<? extends RecyclerView.ViewHolder>> items = new ArrayList<ItemDelegate<? extends RecyclerView.ViewHolder>>();
    public Context context;

    public MultiTypeAdapter(Context context, List<ItemDelegate<RecyclerView.ViewHolder>> itemList) {
        this.context = context;
        items.addAll(itemList);
    }

    public void addItem(int index, ItemDelegate<RecyclerView.ViewHolder> item) {
        // A negative index is clamped to 0; an index past the end is passed to List.add unchanged.
        if (index < 0) {
            index = 0;
        }
        items.add(index, item);
        notifyItemInserted(index);
    }

    public void addItems(int start, List<ItemDelegate<? extends RecyclerView.ViewHolder>> itemList) {
        // Same clamping as addItem; the notified range is the size of the inserted list, so an
        // empty list inserts nothing.
        if (start < 0) {
            start = 0;
        }
        items.addAll(start, itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    public ItemDelegate<? extends RecyclerView.ViewHolder> getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemDelegate delegate = items.get(position);
        if (delegate == null) {
            return 0;
        }
        // indexOfKey is negative only when the type is absent, so a later delegate with the same
        // type never replaces the stored one.
        if (viewTypes.indexOfKey(delegate.getViewType()) < 0) {
            viewTypes.put(delegate.getViewType(), delegate);
        }
        return delegate.getViewType();
    }

    /**
     * Lets each non-null delegate free its resources, then empties the list without notifying the
     * adapter; clearItems adds the notification.
     */
    public void releaseItems() {
        for (ItemDelegate<? extends RecyclerView.ViewHolder> item: items) {
            if (item != null) {
                item.release();
            }
        }
        items.clear();
    }

    public void clearItems() {
        releaseItems();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemDelegate delegate = items.get(position);
        if (delegate == null) {
            return;
        }
        delegate.bindViewHolder(context, holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // A type that getItemViewType never recorded has no delegate here.
        ItemDelegate delegate = viewTypes.get(type);
        if (delegate == null) {
            return new EmptyHolder();
        }
        return delegate.createViewHolder(context);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        final int position = holder.getLayoutPosition();
        final ItemDelegate<? extends RecyclerView.ViewHolder> delegate = items.get(position);
        if (delegate != null) {
            delegate.onViewAttached();
        }

        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final int position = holder.getLayoutPosition();
        // Range-checked because a holder being detached can sit at NO_POSITION (-1) or past the
        // end after rows were removed.
        final ItemDelegate<? extends RecyclerView.ViewHolder> delegate =
                position >= 0 && position < items.size() ? items.get(position) : null;
        if (delegate != null) {
            delegate.onViewDetached();
        }

        super.onViewDetachedFromWindow(holder);
    }


    // Placeholder holder for view types without a registered delegate
    public class EmptyHolder extends RecyclerView.ViewHolder {

        /**
         * A bare View built from the adapter's context is the row, so the row shows nothing.
         */
        public EmptyHolder() {
            super(new View(context));
        }
    }
}
