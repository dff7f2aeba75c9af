/*
 * Loads pages of ringtones for the current query through api and keeps one cached list per query
 * in itemsByQuery; after each reply ringtoneItems becomes a full copy of that cache. Page 0 comes
 * from the cache when it is non-empty unless a reload is forced, as refresh and a query change do;
 * other pages are fetched and appended. With loadColumns the column list is also fetched once and
 * each column is added to columnItems.
 */
package app.ringtones.ui;

import android.content.Context;
import android.text.TextUtils;

import com.jalmezo.ringtones.bean.ColumnBean;
import com.jalmezo.ringtones.bean.ColumnResultBean;
import com.jalmezo.ringtones.bean.RingtoneBean;
import com.jalmezo.ringtones.bean.RingtoneListResultBean;

import app.media.Callbacks;
import app.ringtone.model.ColumnItem;
import app.ringtone.model.RingtoneItem;
import app.ringtones.model.RingtoneSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RingtoneListAdapter extends BaseListAdapter{
    /**
     * Its name tags each loaded ringtone; without one the tag is "Banner".
     */
    public RingtoneSource sourceProvider;
    public Map<String, List<RingtoneItem>> itemsByQuery = new HashMap<>();
    public String query;

    public RingtoneListAdapter(Context context, Callbacks callbacks, String query, boolean loadColumns) {
        super(context, callbacks);
        this.query = query;
        // Runs from the constructor, so the first page request goes out with the query given here.
        reload(0);
        if (loadColumns) {
            api.getColumns(new Callbacks.ResultCallback<ColumnResultBean>() {
                @Override
                public void onResult(ColumnResultBean result) {
                    // A null result is ignored; otherwise getData is expected to be non-null.
                    if (result == null) {
                        return;
                    }
                    final List<ColumnBean> columnBeans = result.getData().getCols();
                    if (columnBeans != null) {
                        for (ColumnBean columnBean : columnBeans) {
                            columnItems.add(ColumnItem.from(columnBean));
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void reload(final int page) {
        loadPage(page, false);
    }

    public void loadPage(final int page, boolean force) {
        // HashMap accepts a null key, so a null query gets its own cache entry.
        List<RingtoneItem> items = itemsByQuery.get(query);
        if (items == null) {
            items = new ArrayList<RingtoneItem>();
            itemsByQuery.put(query, items);
        }
        // The cached first page is shown again unless a reload is forced
        if (force || items.isEmpty() || page != 0) {
            // Captured so the reply can tell whether this list is still the cache of the current
            // query.
            final List<RingtoneItem> finalItems = items;
            api.getRingtones(query, page, new Callbacks.ResultCallback<RingtoneListResultBean>() {
                @Override
                public void onResult(RingtoneListResultBean result) {
                    // Cleared before the null check, so a failed request still ends the loading
                    // state.
                    setLoading(false);
                    if (result == null) {
                        String error = "Error to get id = " + query;
                        return;
                    }
                    final List<RingtoneBean> ringtoneBeanList = result.getData();
                    if (ringtoneBeanList != null) {
                        setTotal(result.getTotal());
                        pager.reset();
                        // Page 0 replaces the cached list; any other page is appended to it.
                        if (page == 0) {
                            finalItems.clear();
                        }
                        for (RingtoneBean data : ringtoneBeanList) {
                            final RingtoneItem ringtoneItem = RingtoneItem.from(data);
                            ringtoneItem.setTag(sourceProvider != null ? sourceProvider.getName() : "Banner");
                            finalItems.add(ringtoneItem);
                        }

                        // The shown list is a full copy of the cache, if that query is still current.
                        if (finalItems == itemsByQuery.get(query)) {
                            ringtoneItems.clear();
                            ringtoneItems.addAll(finalItems);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // This cache path copies the list without calling notifyDataSetChanged.
            ringtoneItems.clear();
            ringtoneItems.addAll(items);
        }
    }

    @Override
    public void onLoadMore(int page) {
        // Going through reload means page 0 may come from the cache while any other page is
        // fetched.
        reload(page);
    }

    @Override
    public void onRefresh() {
        loadPage(0, true);
    }

    public void setSourceProvider(RingtoneSource sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public void setQuery(String query) {
        // TextUtils.equals treats two nulls as equal, so setting the same query, null included,
        // does nothing.
        if (!TextUtils.equals(query, this.query)) {
            this.query = query;
            // Forced so the new query's first page is fetched even when it is already cached.
            loadPage(0,true);
        }
    }

}
