/*
 * Binds a conversation's messages into RecyclerView rows sorted oldest first. Each row shows the
 * message text and, when allowed, the contact's avatar with a matching background. Whether avatars
 * show is decided once, from the first row bound. Row clicks go to an optional listener.
 */
package app.alert.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.contacts.ContactInfo;

import com.calbefen.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AlertListAdapter extends RecyclerView.Adapter<AlertListAdapter.ItemViewHolder> {
    /**
     * Ascending by time, so the oldest message is at position 0.
     */
    public static final Comparator<BaseMessage> TIME_COMPARATOR = new Comparator<BaseMessage>() {
        @Override
        public int compare(BaseMessage message1, BaseMessage message2) {
            return Long.compare(message1.time, message2.time);
        }
    };

    public ArrayList<BaseMessage> items;
    public Boolean showIcons;
    public ContactInfo contactInfo;
    public ItemClickListener listener;

    public interface ItemClickListener {
        public void onItemClick();
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too.
     */
    public AlertListAdapter(ArrayList<BaseMessage> items, ContactInfo contactInfo) {
        this.items = items;
        Collections.sort(items, TIME_COMPARATOR);
        this.contactInfo = contactInfo;
    }

    @Override
    public AlertListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.acb_phone_notification_recyclerview_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BaseMessage msg = items.get(position);
        holder.messageView.setText(msg.getText2());
        // Set only on the first bind and then kept. If that message is a WeChat group chat, no row
        // shows an avatar, even for later rows.
        if (showIcons == null) {
            showIcons = Boolean.valueOf(true);
            if (msg instanceof WeChatMessage && ((WeChatMessage) msg).isGroupChat()) {
                showIcons = Boolean.valueOf(false);
            }
        }
        // An avatar needs icons enabled, a contact and a non-null bitmap; otherwise the icon view
        // is hidden and the plain background is used.
        if (showIcons && contactInfo != null && contactInfo.getAvatar() != null) {
            holder.iconView.setImageBitmap(contactInfo.getAvatar());
            holder.messageView.setBackgroundResource(R.drawable.acb_alert_recycler_view_icon_item);
        } else {
            holder.iconView.setVisibility(View.GONE);
            holder.messageView.setBackgroundResource(R.drawable.acb_alert_recycler_view_item);
        }
        // The listener field is read at click time, so setListener after binding still takes
        // effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return items == null ? 0 : items.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView messageView;
        public ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            messageView = (TextView) itemView.findViewById(R.id.message_content);
            iconView = (ImageView) itemView.findViewById(R.id.message_icon);
        }
    }
}
