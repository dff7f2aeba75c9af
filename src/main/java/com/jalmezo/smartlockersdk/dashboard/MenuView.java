/*
 * Menu icon on the locker that opens a dropdown popup whose close entry leads to a confirmation
 * dialog. The popup is built on the first click and reused afterwards; its entry dismisses it and
 * then shows the dialog. The dialog's negative button turns the locker off through ProcessMonitor,
 * logs it and finishes the hosting activity, so the view's context has to be an AppCompatActivity.
 */
package com.jalmezo.smartlockersdk.dashboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.jalmezo.lock.R;

import app.ui.popup.PopupConfig;
import app.ui.popup.process.ProcessMonitor;

public class MenuView extends AppCompatImageView {
    /**
     * Null until the first showPopup call, then reused for every later click.
     */
    public PopupWindow popupWindow;

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    public final void setupClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    /**
     * Title and message are spans in black at two opacities, the message fainter than the title.
     */
    public final void showCloseDialog() {
        final Context context = getContext();
        final AppCompatActivity activity = ((AppCompatActivity) context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = context.getString(R.string.charging_screen_close_dialog_title);
        SpannableString titleSS = new SpannableString(title);
        titleSS.setSpan(new ForegroundColorSpan(0xdf000000), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setTitle(titleSS);
        String msg = context.getString(R.string.charging_screen_close_dialog_content);
        SpannableString msgSS = new SpannableString(msg);
        msgSS.setSpan(new ForegroundColorSpan(0x8a000000), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(msgSS);

        String okAction = context.getString(R.string.charging_screen_close_dialog_positive_action);
        // Beyond the dialog's own dismissal on click, the positive button does nothing.
        builder.setPositiveButton(okAction, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // nothing
            }
        });

        String cancelAction = context.getString(R.string.charging_screen_close_dialog_negative_action);
        // The negative button is the one that carries out the close.
        builder.setNegativeButton(cancelAction, new DialogInterface.OnClickListener() {
            // The menu sits only on the locker: this turns off the locker (ProcessMonitor), logs it,
            // then closes the activity.
            public void onClick(DialogInterface dialog, int id) {
                ProcessMonitor.setEnabled(false);
                PopupConfig.getGlobalLogger().logError("LockScreen_Disabled");
                activity.finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                // The names are swapped against the roles: btnOk holds the negative (closing)
                // button and gets the alert color, btnCancel holds the positive one and gets
                // green. Buttons exist only once the dialog is shown, hence this listener.
                Button btnOk = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button btnCancel = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                btnOk.setTextColor(ContextCompat.getColor(context, R.color.charging_screen_alert_negative_action));
                btnCancel.setTextColor(ContextCompat.getColor(context, R.color.primary_green));
            }
        });
        dialog.show();
    }

    public final void showPopup() {
        if (popupWindow == null) {
            // Inflated with no parent because the PopupWindow supplies its own container.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.charging_screen_popup_menu_view, null);
            contentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.charging_screen_feeds_popup_window_bg));
            View smartLockerFeedback = contentView.findViewById(R.id.smart_locker_feedback);
            // The feedback entry is always hidden.
            smartLockerFeedback.setVisibility(GONE);
            View closeChargingScreenText = contentView.findViewById(R.id.txt_close_charging_boost);
            closeChargingScreenText.setOnClickListener(new OnClickListener() {
                // Lives in the listener, which is created once along with the popup, so it
                // persists across popup shows.
                public long lastClickTime;

                // Ignores a second click within 500 ms of the previous one
                public final boolean isDoubleClick() {
                    long clickTime = System.currentTimeMillis();
                    long lastPop = clickTime - lastClickTime;
                    // Clicks at 1000 ms then 1300 ms differ by 300, so the second is dropped and
                    // lastClickTime stays 1000; a click at 1600 differs by 600 and goes through.
                    // The first click, against 0, always passes, and so does a negative gap.
                    if (lastPop > 0L && lastPop < 500L) {
                        return true;
                    }
                    lastClickTime = clickTime;
                    return false;
                }

                @Override
                public void onClick(View v) {
                    if (isDoubleClick()) {
                        return;
                    }
                    // The popup is dismissed before the dialog opens so the two don't stack.
                    if (getPopupFor(MenuView.this) != null) {
                        getPopupFor(MenuView.this).dismiss();
                    }
                    showCloseDialogFor(MenuView.this);

                }
            });
            popupWindow = new PopupWindow(contentView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup or the back key
            // dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.update();
        }
        // Prevents a second show while it is already on screen.
        if (!popupWindow.isShowing()) {
            // Unary minus binds before the shift, so this halves the negative sum rounding down:
            // view height 48 and offset 20 give -68 >> 1 = -34, and -69 gives -35. The negative y
            // pulls the popup up over the icon, and the negative x moves it left by the margin.
            int heightTotal = -(getHeight() + getResources().getDimensionPixelOffset(R.dimen.charging_screen_menu_to_top_height)) >> 1;
            popupWindow.showAsDropDown(this,
                    -getResources().getDimensionPixelSize(R.dimen.charging_feeds_popmenu_margin_right),
                    heightTotal);
        }
    }

    public static void showCloseDialogFor(MenuView v) {
        v.showCloseDialog();
    }

    /**
     * Returns the field as is, which is null until the popup has been built.
     */
    public static PopupWindow getPopupFor(MenuView v) {
        return v.popupWindow;
    }

    public static void showPopupFor(MenuView v) {
        v.showPopup();
    }
}
