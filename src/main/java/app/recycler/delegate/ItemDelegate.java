package app.recycler.delegate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * One row of a MultiTypeAdapter: its view type, how to create and bind a holder for it, and the
 * row's own life-cycle hooks.
 */
public interface ItemDelegate<VH extends RecyclerView.ViewHolder> {

    int getViewType();

    VH createViewHolder(Context context);

    void bindViewHolder(Context context, VH holder, int position);

    default void release() {
    }

    default void onViewAttached() {
    }

    default void onViewDetached() {
    }
}
