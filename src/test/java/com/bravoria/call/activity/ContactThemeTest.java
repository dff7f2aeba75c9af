package com.bravoria.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravoria.call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.screenflash.ui.ScreenFlashController;

@RunWith(RobolectricTestRunner.class)
public class ContactThemeTest {

    /** The phone's contacts: two people with a number each. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Anna", "650-555-0100", null});
            cursor.addRow(new Object[]{"Bert", "650-555-0199", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    @Test
    public void theChosenContactsThemeIsSavedAndFoundByNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InLorbeRexGuideActivity.class)
                .putExtra(InLorbeRexGuideActivity.EXTRA_THEME_ID, 3);
        InLorbeRexGuideActivity activity = Robolectric.buildActivity(InLorbeRexGuideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        assertFalse(activity.findViewById(R.id.contact_confirm).isEnabled());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(activity.findViewById(R.id.contact_confirm).isEnabled());
        activity.findViewById(R.id.contact_confirm).performClick();

        assertTrue(activity.isFinishing());
        // The flash finds the contact's theme by the caller's number; others keep the global one.
        ScreenFlashController.FlashStorage flash = ScreenFlashController.getInstance().getHost().getFlashStorage();
        assertEquals(3, flash.findIndex("6505550100"));
        assertEquals(0, flash.findIndex("6505550199"));

        // The preview lists only the contact with a theme of its own.
        InLorbeRexPreviewActivity preview = Robolectric.buildActivity(InLorbeRexPreviewActivity.class).setup().get();
        assertEquals(1, preview.adapter.getItemCount());
        assertEquals("Anna", preview.adapter.items.get(0).getName());
    }

    @Test
    public void aRowTappedTwiceIsUncheckedAndTheSelectionEmptyAgain() {
        InLorbeRexGuideActivity activity = Robolectric.buildActivity(InLorbeRexGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, activity.adapter.selectedCount);
        assertFalse(activity.findViewById(R.id.contact_confirm).isEnabled());
        assertEquals("B", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString().substring(0, 1));
    }
}
