package com.jalmezo.ringtones.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.jalmezo.ringtones.R;

import app.media.Callbacks;
import app.media.ClassificationAdapter;
import app.ringtone.core.ContentHelper;
import app.ringtone.model.RingtoneCategory;
import app.ringtones.ui.RingtoneListAdapter;
import app.ringtones.ui.SearchAdapter;

/**
 * The ringtone page: a search bar, the category chips, and the banners and ringtones of the
 * selected category; a search shows its results in place of the list until back is pressed.
 */
public class RingtonePageView extends FrameLayout {
    public final ContentHelper contentHelper;
    public final ClassificationAdapter classificationAdapter;
    public final RingtoneListAdapter listAdapter;
    public final SearchAdapter searchAdapter;
    private final View content;
    private final RecyclerView searchList;

    public RingtonePageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ringtone_page_view, this, true);
        contentHelper = new ContentHelper(this);
        content = findViewById(R.id.ringtone_list_frame);

        classificationAdapter = new ClassificationAdapter();
        RecyclerView categories = findViewById(R.id.ringtone_classification_list);
        categories.setLayoutManager(new GridLayoutManager(context, ClassificationAdapter.collapsedCount + 1));
        categories.setAdapter(classificationAdapter);
        classificationAdapter.bindToggleView(findViewById(R.id.ringtone_classification_expand_btn));

        RingtoneCategory first = classificationAdapter.items.isEmpty() ? null : classificationAdapter.items.get(0);
        listAdapter = new RingtoneListAdapter(context, new Callbacks(), first == null ? null : first.getId(), true);
        listAdapter.setSourceProvider(first);
        listAdapter.setContentHelper(contentHelper);
        RecyclerView list = findViewById(R.id.ringtone_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(listAdapter);
        classificationAdapter.setOnSelectedListener(new ClassificationAdapter.OnSelectedListener() {
            @Override
            public void onSelected(RingtoneCategory category) {
                listAdapter.setSourceProvider(category);
                listAdapter.setQuery(category.getId());
            }
        });

        searchAdapter = new SearchAdapter(context, new Callbacks());
        searchAdapter.setContentHelper(contentHelper);
        searchList = findViewById(R.id.ringtone_search_list);
        searchList.setLayoutManager(new LinearLayoutManager(context));
        searchList.setAdapter(searchAdapter);
        final EditText input = findViewById(R.id.search_input);
        findViewById(R.id.search_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
    }

    public void search(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        searchAdapter.setItems(null);
        searchAdapter.setQuery(query);
        searchAdapter.setLoading(true);
        searchAdapter.onRefresh();
        content.setVisibility(GONE);
        searchList.setVisibility(VISIBLE);
    }

    /** Back stops a preview, then leaves the search results. */
    public boolean handleBackPressed() {
        if (contentHelper.handleBackPressed()) {
            return true;
        }
        if (searchList.getVisibility() == VISIBLE) {
            searchList.setVisibility(GONE);
            content.setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    public void onStart() {
        contentHelper.onStart();
    }
}
