/*
 * Builds and shows a modal dialog whose content view, image, button text and click and cancel
 * handlers come from subclasses, and keeps a static list of the dialogs currently on screen. On
 * the first call, show() runs initialize() through ensureInitialized(). initialize() inflates one
 * of two layouts, depending on whether an image drawable exists, and creates the AlertDialog in
 * configureDialog. It then inserts the subclass view, sets the image and wires the buttons. show()
 * hides or reveals the image based on its intrinsic width, displays the dialog and records it in
 * the list, and may narrow the window to fit the image.
 */
package app.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import app.R;
import app.media.util.IconUtils;
import app.support.util.ScreenMetrics;
import app.report.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {
    /**
     * Shared by all instances: show() adds a dialog only after it appears, and the dismiss
     * listener removes it.
     */
    public static final List<Dialog> shownDialogs = new ArrayList<>();
    public Activity activity;
    public final int themeResId;
    public ImageView imageView;
    public View contentView;
    public Dialog dialog;
    public LayoutInflater layoutInflater;
    public boolean prepared;
    public int imageWidth;
    public boolean initialized;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        // The context must be an Activity; any other Context fails here with ClassCastException.
        activity = ((Activity) context);
        this.themeResId = themeResId;
    }

    public static Dialog getDialog(BaseDialog baseDialog) {
        return baseDialog.dialog;
    }

    public static List getShownDialogs() {
        return shownDialogs;
    }

    public final void cancelDialog() {
        dialog.cancel();
    }

    /**
     * Must run before cancelDialog, dismissDialog or show, since they all use the dialog field it
     * assigns; builder listeners are set before create(), the show listener after.
     */
    public void configureDialog(AlertDialog.Builder builder) {
        builder.setView(contentView);
        builder.setCancelable(true);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Android cancellation also ends in dismissal, so cancelled dialogs leave the list
                // and reach onDismissed too.
                getShownDialogs().remove(getDialog(BaseDialog.this));
                onDismissed();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancel2();
            }
        });
        dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onShown();
            }
        });

        // Outside touches never cancel, though setCancelable(true) still lets the back key cancel.
        dialog.setCanceledOnTouchOutside(false);
    }

    public abstract View createContentView(LayoutInflater mLayoutInflater, ViewGroup root);

    public final void dismissDialog() {
        dialog.dismiss();
    }

    public boolean shouldElevate() {
        return true;
    }

    public abstract boolean shouldCropImage();

    public final Context getAppContext() {
        return this.activity.getApplicationContext();
    }

    public String getButtonText() {
        return getResources2().getString(getButtonTextResId());
    }

    public abstract int getButtonTextResId();

    public final Resources getResources2() {
        return getAppContext().getResources();
    }

    public abstract Drawable getImageDrawable();

    /**
     * The background wins over the drawable; a 300-pixel-wide background sets imageWidth to 300.
     * With neither, imageWidth keeps its old value and the method returns false.
     */
    public final boolean loadImageSize() {
        if (imageView.getBackground() != null)
            imageWidth = imageView.getBackground().getIntrinsicWidth();
        else if (imageView.getDrawable() != null)
            imageWidth = imageView.getDrawable().getIntrinsicWidth();
        else
            return false;
        return true;
    }

    @TargetApi(21)
    public void initialize() {
        layoutInflater = LayoutInflater.from(activity);
        View view;
        if (getImageDrawable() == null)
            view = layoutInflater.inflate(2131558583, null);
        else
            view = layoutInflater.inflate(2131558582, null);
        contentView = view;
        // A themeResId of 0 means no theme was given, so a fixed fallback style is used.
        configureDialog(new AlertDialog.Builder(activity, themeResId != 0 ? themeResId : 2131952096));

        int elevation = activity.getResources().getDimensionPixelSize(2131165365);

        // Elevation needs both the platform flag and the subclass hook, which defaults to true.
        if (IconUtils.supportsElevation && shouldElevate()) {
            contentView.setElevation(elevation);
        }

        // The inflated layout must hold this container, since the cast result is used without a
        // null check.
        ViewGroup viewGroup = (ViewGroup) UiUtils.findViewInView(contentView, R.id.contentView);
        viewGroup.addView(createContentView(layoutInflater, viewGroup));

        imageView = (ImageView) UiUtils.findViewInView(contentView, R.id.image);
        setImage(imageView);
        bindButtons();
        // ensureInitialized sets initialized before calling this, so if any step throws, prepared
        // stays false and every later show() returns false without retrying.
        prepared = true;
    }

    public void bindButtons() {
        Button primaryButton = (Button) UiUtils.findViewInView(contentView, R.id.button);
        // Both buttons are optional. A primary click does not close the dialog by itself.
        View secondaryButton = UiUtils.findViewInView(contentView, R.id.cancelButton);
        if (primaryButton != null) {
            primaryButton.setText(getButtonText());
            primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPrimaryClick(v);
                }
            });
        }
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSecondaryClick(v);
                    // Cancelling after the handler also fires onCancel2 and then the dismiss
                    // listener.
                    cancelDialog();
                }
            });
        }
    }

    public final void ensureInitialized() {
        if (!initialized) {
            initialized = true;
            initialize();
        }
    }

    public void setImage(ImageView imageView) {
        this.imageView.setImageDrawable(getImageDrawable());
    }

    public abstract void onCancel2();

    public abstract void onSecondaryClick(View v);

    public abstract void onPrimaryClick(View v);

    public void onDismissed() {
    }

    public void onShown() {
    }

    public final boolean show() {
        // A missing or finishing activity stops the call before any initialization.
        if ((activity == null) || activity.isFinishing())
            return false;
        ensureInitialized();

        if (!prepared)
            return false;

        if (loadImageSize())
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);
        // If show throws, the dialog is never added to shownDialogs.
        try {
            dialog.show();
        } catch (Exception e) {
            return false;
        }

        shownDialogs.add(dialog);

        if ((imageWidth > 0) && shouldCropImage()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Fit the dialog to the image width, capped at a fraction of the screen width
            View rootView = dialog.getWindow().getDecorView();
            // Only the left padding is read and then doubled, treating it as equal on both sides.
            int paddings = rootView != null ? rootView.getPaddingLeft() : 0;
            int dialogWidth = imageWidth + 2 * paddings;
            // Example: screen 1080, padding 24, image 1000 gives dialogWidth 1048 and maxWidth
            // (int)(1026+0.5)=1026, so the window is 1026 wide. With zero padding and image 800,
            // maxWidth is 929 and the width stays 800.
            float factor = paddings > 0 ? 0.95f : 0.86f;
            int maxWidth = (int) (ScreenMetrics.getScreenWidth(activity) * factor + 0.5f);
            dialog.getWindow().setLayout(Math.min(dialogWidth, maxWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            String message = "rootView padding = " + paddings;
        }
        return true;
    }
}
