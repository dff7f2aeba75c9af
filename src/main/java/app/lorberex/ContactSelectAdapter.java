/*
 * Binds a list of ContactItem rows into a RecyclerView. Each row shows a name, the name of the
 * theme applied to that contact, a photo or letter avatar and a checkbox. Tapping a row flips its
 * checkbox, and the checkbox listener sends every change through applyItemChecked, which updates
 * the item and the running selectedCount. The listener hears only about some of these count
 * changes. The adapter also gives the fast scroller section titles and per-row offsets, and
 * setCheckable rebinds all rows so that checkbox visibility and row clickability follow the flag.
 */
package app.lorberex;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.imageloader.ImageRequests;
import app.imageloader.ImageRequest;
import app.screenflash.theme.AppliedThemeStore;
import app.theme.model.ThemeItem;

import com.zensano.cn.contact.RoundedLetterView;
import com.zensano.cn.fastscroller.FastScrollRecyclerView;

import java.util.List;

public class ContactSelectAdapter extends RecyclerView.Adapter<ContactSelectAdapter.ViewHolder> implements
        FastScrollRecyclerView.SectionedAdapter, FastScrollRecyclerView.MeasurableAdapter {

    public final List<ContactItem> items;
    public final LayoutInflater inflater;
    public int firstItemPadding;
    public int lastItemPadding;
    public int basePadding;
    public final int layoutRes;
    public SelectionListener listener;

    /**
     * Avatar backgrounds, picked by a hash of the display name so the same name keeps the same
     * color on every bind.
     */
    public static final int[] AVATAR_COLORS = {
            0xFF4285F4,
            0xFF757575,
            0xFFFF6F00,
            0xFF0D9D58,
            0xFF4051B6,
            0xFF0297A8
    };

    public boolean checkable = true;
    /**
     * Running count of checked items, changed only in applyItemChecked. It starts at zero, so
     * items that are already checked when the list is handed in are not counted.
     */
    public int selectedCount = 0;

    public interface SelectionListener {

        void onSelectionChanged(int selectCount);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView titleView;
        public final RoundedLetterView avatarView;
        public final TextView subtitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            avatarView = itemView.findViewById(R.id.letter_avatar);
            checkBox = itemView.findViewById(R.id.checkbox);
            subtitleView = itemView.findViewById(R.id.subtitle);
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getSubtitleView() {
            return subtitleView;
        }

        public RoundedLetterView getAvatarView() {
            return avatarView;
        }
    }

    public ContactSelectAdapter(LayoutInflater inflater, List<ContactItem> items, int layoutRes) {
        this.items = items;
        this.inflater = inflater;
        this.layoutRes = layoutRes;
    }

    @Override
    public String getSectionTitle(int position) {
        // Also used in onBindViewHolder to choose the avatar letter when a contact has no photo.
        String section = SectionUtils.getSection(items.get(position).getName());
        return section;
    }

    @Override
    public int getItemOffset(RecyclerView parent, int position) {
        // For example, with basePadding 8, firstItemPadding 16 and lastItemPadding 24 over five
        // rows, position 0 gets 24, position 4 gets 32 and positions 1 to 3 get 8.
        int offset = basePadding;

        // the first position only gets the first padding, even if it is also the last one
        if (position == 0) offset += firstItemPadding;
        else if (position == getItemCount() - 1) offset += lastItemPadding;

        return offset;
    }

    public final String getThemeName(int themeId) {
        // Negative ids mean no theme and skip the store lookup. Both that case and an id the store
        // does not know give an empty string, which hides the subtitle.
        if (themeId < 0) {
            return "";
        }
        ThemeItem themeItem = AppliedThemeStore.getInstance().findThemeById(themeId);
        if (null != themeItem) {
            return themeItem.getName();
        } else {
            return "";
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ContactItem item = items.get(position);
        holder.getTitleView().setText(item.getName());
        final String theme = getThemeName(item.getThemeId());
        // Visibility is set in both branches because holders are recycled and may still show the
        // previous contact's subtitle.
        if (!TextUtils.isEmpty(theme)) {
            holder.getSubtitleView().setVisibility(View.VISIBLE);
            holder.getSubtitleView().setText(theme);
        } else {
            holder.getSubtitleView().setVisibility(View.GONE);
        }

        if(checkable) {
            holder.itemView.setClickable(true);
            holder.getCheckBox().setVisibility(View.VISIBLE);
            holder.getCheckBox().setEnabled(true);
        } else {
            holder.itemView.setClickable(false);
            holder.getCheckBox().setVisibility(View.INVISIBLE);
            holder.getCheckBox().setEnabled(false);
        }

        // applyItemChecked ignores a value equal to the item's own state. So if the listener fires
        // when a recycled holder is rebound here, the selected count does not change.
        holder.getCheckBox().setChecked(item.isChecked() == true);

        //set letter avatar
        String contactPhotoInfo = item.getPhotoUri();
        // A photo uri is loaded into the avatar by the image loader, which shows the default
        // contact picture until the bitmap arrives.
        if (!TextUtils.isEmpty(contactPhotoInfo)) {
            ImageRequest<Bitmap> request = ImageRequests
                    .with(holder.getAvatarView())
                    .asBitmap()
                    .load(contactPhotoInfo);
            request.placeholder(R.drawable.ic_contact_picture);
            request.into(holder.getAvatarView());
        } else {
            String sectionTitle = getSectionTitle(position);
            if (!SectionUtils.isOtherSection(sectionTitle)) {
                holder.getAvatarView().setTitleText(getSectionTitle(position));
                // Clears any picture left on a recycled avatar so the letter is visible.
                holder.getAvatarView().setImageDrawable(null);
            } else {
                holder.getAvatarView().setTitleText("");
                holder.getAvatarView().setImageResource(R.drawable.ic_contact_picture);
            }
        }

        final String displayName = item.getDisplayName();
        // The display name must not be null. For a name "a", hashCode is 97, and 97 % 6 = 1 picks
        // the second color.
        final int color = AVATAR_COLORS[Math.abs(displayName.hashCode()) % AVATAR_COLORS.length];
        holder.getAvatarView().setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView;

        itemView = inflater.inflate(layoutRes, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When rows are not checkable, taps do nothing, matching the disabled, invisible
                // checkbox set in onBindViewHolder.
                if(!ContactSelectAdapter.this.checkable) {
                    return;
                }
                // Only the box is flipped here; its change listener does the bookkeeping, so a row
                // tap and a direct checkbox tap take the same path.
                boolean isChecked = !holder.getCheckBox().isChecked();
                holder.getCheckBox().setChecked(isChecked);
            }
        } );
        holder.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the event happens, not captured at creation. During
                // layout changes it can be NO_POSITION, and then the change is dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    applyItemChecked(position, isChecked);
                }

            }
        });
        return holder;
    }

    public final void applyItemChecked(int position, boolean isChecked) {
        ContactItem item = this.items.get(position);
        boolean rechecked = isChecked != item.isChecked();
        if(!rechecked) {
            return;
        }
        item.setChecked(isChecked);

        // With 2 items checked, checking another gives 2 + 3 = 5 and no call. Going from 0 to 1 or
        // from 1 to 0 gives a sum of 1 and notifies.
        int oldCount = selectedCount;
        selectedCount = isChecked ? selectedCount + 1: selectedCount - 1;
        // notify only when the selection switches between empty and non-empty
        if(oldCount + selectedCount <= 1) {
            notifySelectionChanged(selectedCount);
        }
    }

    public final void notifySelectionChanged(int selectCount) {
        if(null != listener) {
            listener.onSelectionChanged(selectCount);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setLastItemPadding(int lastItemPadding) {
        this.lastItemPadding = lastItemPadding;
    }

    public void setFirstItemPadding(int firstItemPadding) {
        this.firstItemPadding = firstItemPadding;
    }

    public void setCheckable(boolean checkable) {
        // Rebinding every row is needed because checkbox visibility and row clickability are
        // applied only in onBindViewHolder. An unchanged value skips that work.
        final boolean rechekable = this.checkable != checkable;
        if(rechekable) {
            this.checkable = checkable;
            this.notifyDataSetChanged();
        }
    }

    @Deprecated
    public void setLegacyCheckable(boolean checkable) {
    }

    public void setBasePadding(int basePadding) {
        this.basePadding = basePadding;
    }
}
