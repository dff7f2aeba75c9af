package com.bravoria.call.activity;

import android.support.v7.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import com.bravoria.call.R;
import com.zensano.cn.activity.ThemePreviewActivity;
import com.zensano.cn.fastscroller.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.Theme;
import app.lorberex.ContactItem;
import app.lorberex.ContactSelectAdapter;
import app.lorberex.ThemeDbHelper;
import app.screenflash.theme.AppliedThemeStore;
import app.support.util.IntentLauncher;

/**
 * Picks the contacts that get the theme of the extra "theme_id" when they call; the choice is
 * stored in ThemeDbHelper, where the flash looks a caller up.
 */
public class InLorbeRexGuideActivity extends AppCompatActivity {

    public static final String EXTRA_THEME_ID = "theme_id";

    /** What the host configures of this flow. */
    public interface GuideConfig {
    }

    public static class ScreenFlashGuideConfig implements GuideConfig {
    }

    /** Where the host reports this flow. */
    public interface GuideReporter {
    }

    public static class AnalyticsGuideReporter implements GuideReporter {
    }

    public ContactSelectAdapter adapter;
    public List<ContactItem> contacts;
    public ThemeDbHelper dbHelper;

    public static void start(Context context, int themeId) {
        IntentLauncher.start(context, new Intent(context, InLorbeRexGuideActivity.class).putExtra(EXTRA_THEME_ID, themeId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_select);
        dbHelper = new ThemeDbHelper(this);
        contacts = loadContacts(this, dbHelper);
        adapter = new ContactSelectAdapter(getLayoutInflater(), contacts, R.layout.contact_select_item);
        FastScrollRecyclerView list = findViewById(R.id.contact_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        final Button confirm = findViewById(R.id.contact_confirm);
        confirm.setEnabled(false);
        adapter.setListener(new ContactSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int selectCount) {
                confirm.setEnabled(selectCount > 0);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSelection();
                finish();
            }
        });
    }

    public void saveSelection() {
        List<ContactItem> checked = new ArrayList<>();
        for (ContactItem contact : contacts) {
            if (contact.isChecked()) {
                checked.add(contact);
            }
        }
        int themeId = getIntent().getIntExtra(EXTRA_THEME_ID, -1);
        dbHelper.saveThemes(checked, themeId);
        // Applied: the contacts list names the theme from the applied list, where the flash also
        // finds a theme that is not built in; a video theme's file is fetched.
        for (Theme theme : ThemePreviewActivity.getFeedThemes()) {
            if (theme.getIndex() == themeId) {
                AppliedThemeStore.getInstance().saveTheme(theme.serialize());
                theme.fetchFile(null);
            }
        }
    }

    /**
     * The phone's contacts with a number, by name, each with the theme stored for its number.
     */
    public static List<ContactItem> loadContacts(Context context, ThemeDbHelper dbHelper) {
        List<ContactItem> items = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                items.add(new ContactItem(cursor.getString(0), number, cursor.getString(2), dbHelper.findThemeId(number)));
            }
        } catch (SecurityException e) {
            // No contacts permission: an empty list.
        }
        return items;
    }
}
