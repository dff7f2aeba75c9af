package com.bravoria.call.activity;

import android.support.v7.app.AppCompatActivity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bravoria.call.R;
import com.zensano.cn.fastscroller.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.lorberex.ContactItem;
import app.lorberex.ContactSelectAdapter;
import app.lorberex.ThemeDbHelper;
import app.support.util.IntentLauncher;

/**
 * Shows the contacts that have a theme of their own, with the theme's name.
 */
public class InLorbeRexPreviewActivity extends AppCompatActivity {

    /** What the host adds to this screen. */
    public interface PreviewHelper {
    }

    public ContactSelectAdapter adapter;

    public static void start(Context context) {
        IntentLauncher.start(context, InLorbeRexPreviewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        List<ContactItem> themed = new ArrayList<>();
        for (ContactItem contact : InLorbeRexGuideActivity.loadContacts(this, new ThemeDbHelper(this))) {
            if (contact.getThemeId() >= 0) {
                themed.add(contact);
            }
        }
        adapter = new ContactSelectAdapter(getLayoutInflater(), themed, R.layout.contact_select_item);
        adapter.setCheckable(false);
        FastScrollRecyclerView list = findViewById(R.id.contact_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.contact_confirm).setVisibility(View.GONE);
    }
}
