package com.bravoria.call.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravoria.call.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.screenflash.FakeContactsProvider;
import app.screenflash.ui.ScreenFlashController;

@RunWith(RobolectricTestRunner.class)
public class ContactThemeTest {

    @Before
    public void setUp() {
        FakeContactsProvider.install();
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
        assertEquals(3, flash.findIndex("5550100"));
        assertEquals(0, flash.findIndex("5550199"));

        // The preview lists only the contact with a theme of its own, with the theme's name.
        InLorbeRexPreviewActivity preview = Robolectric.buildActivity(InLorbeRexPreviewActivity.class).setup().get();
        assertEquals(1, preview.adapter.getItemCount());
        assertEquals("Alice", preview.adapter.items.get(0).getName());
        RecyclerView themed = preview.findViewById(R.id.contact_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stars", ((TextView) themed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subtitle)).getText().toString());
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
