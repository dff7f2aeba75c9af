/*
 * Shows ringtone categories as a collapsible list of chips, with one selected at a time. The
 * constructor copies the repository's categories and selects the first one. Tapping a chip calls
 * selectPosition, which reselects, moves a far item into the collapsed range, collapses the list,
 * redraws and then tells the listener. While collapsed, only the first collapsedCount + 1 items
 * are shown. toggleExpanded flips this and rotates the toggle view, if one is bound.
 */
package app.media;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmezo.ringtones.R;

import app.ringtone.model.RingtoneCategory;
import app.support.util.DrawableUtils;
import app.support.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

public class ClassificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * While collapsed, positions 0 through collapsedCount are visible, so the default of 3 shows
     * four chips.
     */
    public static int collapsedCount = 3;
    public final List<RingtoneCategory> items = new ArrayList<>();
    public OnSelectedListener listener;
    public boolean expanded = false;
    public View toggleView;
    public Drawable selectedBackground;
    public Drawable normalBackground;

    public ClassificationAdapter() {
        selectedBackground = DrawableUtils.createRippleBackground(Color.WHITE, ScreenMetrics.dpToPx(20.0F), true);
        normalBackground = DrawableUtils.createRippleBackground(Color.parseColor("#ff2c2b36"), ScreenMetrics.dpToPx(20.0F), true);

        items.addAll(RingtoneRepository.getInstance().getCategories());
        // Any selection flags the repository's categories already carry are overwritten, so only
        // index 0 starts selected.
        for (int i = 0; i < items.size(); i++) {
            RingtoneCategory category = items.get(i);
            if (i == 0) {
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }
        }
    }

    public void bindToggleView(View view) {
        toggleView = view;
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
        // Matches the new toggle view's rotation to the current expanded state without animating a
        // change of state.
        animateToggle();
    }

    public final void selectPosition(int position) {
        RingtoneCategory category = items.get(position);
        // Tapping the chip that is already selected does nothing: no reordering, no collapse, no
        // redraw and no listener call.
        if (category.isSelected()) {
            return;
        }
        for (RingtoneCategory item : items) {
            item.setSelected(false);
        }
        category.setSelected(true);
        // Keep the selected category inside the range shown while collapsed.
        if (position > collapsedCount) {
            // For example, with collapsedCount 3, a tap at position 5 moves that item to 3, and
            // the old items at 3 and 4 shift to 4 and 5.
            moveItem(position, collapsedCount);
        }
        // A selection always leaves the list collapsed. toggleExpanded redraws and animates the
        // toggle view.
        if (expanded) {
            toggleExpanded();
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(category);
        }
    }

    public final void moveItem(int fromPosition, int toPosition) {
        // The insert index refers to the list after removal, so toPosition must be at most size -
        // 1.
        RingtoneCategory category = items.remove(fromPosition);
        items.add(toPosition, category);
    }

    public final void toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
        animateToggle();
    }

    public final void animateToggle() {
        if (toggleView == null) {
            return;
        }
        toggleView.animate().rotation(expanded ? 180.0F : 0.0F).setDuration(300L).start();
    }

    @Override
    public int getItemCount() {
        // For example, with 6 items collapsed this gives min(4, 6) = 4; with 2 items it gives 2.
        return expanded ? items.size() : Math.min(collapsedCount + 1, items.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RingtoneCategory item = items.get(position);
        ClassificationViewHolder viewHolder = (ClassificationViewHolder) holder;
        viewHolder.titleView.setText(item.getTitle());
        // Each bind refreshes the tag, so a recycled view's click handler acts on the item it
        // currently shows, not the one it was created for.
        viewHolder.itemView.setTag(position);
        if (item.isSelected()) {
            viewHolder.itemView.setBackground(selectedBackground);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ringtone_text_black_main));
        } else {
            viewHolder.itemView.setBackground(normalBackground);
            viewHolder.titleView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.ringtone_button_color));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.item_ringtone_classification, parent, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the tag set in onBindViewHolder; a view is only tappable after it has
                // been bound.
                int position = (Integer) itemView.getTag();
                selectPosition(position);
            }
        });
        return new ClassificationViewHolder(itemView);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSelectedListener {
        public void onSelected(RingtoneCategory category);
    }

    public static class ClassificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_view);
        }

    }

}
