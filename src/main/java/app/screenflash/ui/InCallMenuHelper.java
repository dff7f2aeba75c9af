/*
 * Default look and menu for the in-call screen: fixed typefaces, the default caller avatar, empty
 * text lines, and an assistant menu item that toggles its check mark when selected.
 */
package app.screenflash.ui;

import android.graphics.Typeface;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bravoria.call.R;

public class InCallMenuHelper {
    public boolean isAssistantVisible() {
        return false;
    }

    public float getTextSize() {
        throw null;
    }

    public Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public Typeface getTitleTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public float getAvatarScale() {
        throw null;
    }

    public int getAvatarResId() {
        return R.drawable.acb_phone_default_caller_avatar;
    }

    public void inflateMenu(MenuInflater mi, Menu menu) {
        mi.inflate(R.menu.acb_phone_in_call_assiatant, menu);
    }

    /**
     * Flips the checked state of the assistant item and reports it as handled. Any other item
     * returns false and goes to the menu's normal handling.
     */
    public boolean onAssistantItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.assistant_btn) {
            if (item.isChecked()) {
                item.setChecked(false);
            } else {
                item.setChecked(true);
            }
            return true;
        }
        return false;
    }

    public boolean hasAssistantItem(Menu menu) {
        // Lets a caller check whether inflateMenu has already added the assistant item.
        return menu.findItem(R.id.assistant_btn) != null;
    }

    public String getTitle() {
        return "";
    }

    public String getSubtitle() {
        return "";
    }

    public String getPrimaryText() {
        return "";
    }

    public String getSecondaryText() {
        return "";
    }
}
