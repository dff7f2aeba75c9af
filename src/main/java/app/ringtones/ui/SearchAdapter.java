/*
 * Shows search results for a query: setItems replaces the list directly, onRefresh fetches page 0
 * and replaces it, and onLoadMore fetches a given page and appends it. Each request remembers the
 * query it was made for, and a reply is ignored if the query has changed since. Items from a reply
 * are tagged "Search"; a null result empties the list after a refresh and leaves it unchanged
 * after a load more.
 */
package app.ringtones.ui;

import android.content.Context;
import android.text.TextUtils;

import com.jalmezo.ringtones.bean.RingtoneBean;
import com.jalmezo.ringtones.bean.RingtoneListResultBean;

import app.media.Callbacks;
import app.ringtone.model.RingtoneItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseListAdapter{
    public String query;

    public SearchAdapter(final Context context, Callbacks callbacks) {
        super(context, callbacks);
    }

    public void setQuery(String query) {
        // Changes no data; the next refresh or load more uses the new query, and replies to
        // earlier queries are then dropped.
        this.query = query;
    }

    public void setItems(List<RingtoneItem> items) {
        pager.reset();
        // Both branches clear the list; only a non-empty list is copied in.
        if (items != null && !items.isEmpty()) {
            ringtoneItems.clear();
            ringtoneItems.addAll(items);
        } else {
            ringtoneItems.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int page) {
        // Captured so the reply can be compared with the query current when it arrives.
        final String requested = query;
        api.search(query, page, new Callbacks.ResultCallback<RingtoneListResultBean>() {
            @Override
            public void onResult(RingtoneListResultBean result) {
                // A reply for an earlier query is dropped.
                if (!TextUtils.equals(requested, query)) {
                    return;
                }
                // Only a reply for the current query ends the loading state.
                setLoading(false);
                List<RingtoneItem> finalItems = new ArrayList<>();
                if (result != null) {
                    final List<RingtoneBean> ringtoneBeanList = result.getData();
                    if (ringtoneBeanList != null) {
                        for (RingtoneBean data : ringtoneBeanList) {
                            final RingtoneItem ringtoneItem = RingtoneItem.from(data);
                            ringtoneItem.setTag("Search");
                            finalItems.add(ringtoneItem);
                        }
                    }
                }
                // Appended whatever the page number, so the caller keeps pages in order.
                ringtoneItems.addAll(finalItems);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        final String requested = query;
        api.search(query, 0, new Callbacks.ResultCallback<RingtoneListResultBean>() {
            @Override
            public void onResult(RingtoneListResultBean result) {
                // A reply for an earlier query is dropped; the current query's request is pending.
                if (!TextUtils.equals(requested, query)) {
                    return;
                }
                setLoading(false);
                // Cleared even when the result is null, so a failed refresh shows an empty list.
                ringtoneItems.clear();
                List<RingtoneItem> finalItems = new ArrayList<>();
                if (result != null) {
                    final List<RingtoneBean> ringtoneBeanList = result.getData();
                    if (ringtoneBeanList != null) {
                        for (RingtoneBean data : ringtoneBeanList) {
                            final RingtoneItem ringtoneItem = RingtoneItem.from(data);
                            ringtoneItem.setTag("Search");
                            finalItems.add(ringtoneItem);
                        }
                    }
                }
                ringtoneItems.addAll(finalItems);
                notifyDataSetChanged();
            }
        });
    }

}
