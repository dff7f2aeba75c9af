/*
 * Shows a popup inside a parent view group, by default the activity's content frame, by adding a
 * full-size container that holds one content view drawn at a chosen offset. `setContentView` must
 * come first. `showAnchored` then measures the content and places it below the anchor in window
 * coordinates through `calculatePosition`, and turns that into parent-relative offsets.
 * `updatePosition` stores the offsets in the container, attaches the content and calls `show`,
 * which attaches the container and takes focus so the Back key dismisses it. Touch delivery
 * depends on `canTouch`, which subclasses supply.
 */
package app.report.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.report.ui.UiUtils;

public class AnchoredPopup {

    /**
     * Holds the container while shown; it must already be measured, because `show` sizes the
     * container from its measured size.
     */
    public ViewGroup parentLayout;
    public PopupContainer popupContainer;
    public View contentView;
    public View anchorView;
    /**
     * Copied onto the container at each `show`, so a change takes effect at the next show.
     */
    public int backgroundColor = -1442840576;
    /**
     * Set on the container rather than the content, so it handles taps that land on the backdrop
     * around the content.
     */
    public View.OnClickListener clickListener;

    public AnchoredPopup(Context context, ViewGroup parent) {
        this.parentLayout = parent;
        this.popupContainer = new PopupContainer(context);
        // Lets the container keep focus in touch mode, so the `requestFocus` in `show` succeeds
        // and the key listener receives the Back key.
        this.popupContainer.setFocusableInTouchMode(true);
        this.popupContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Back key closes the popup.
                if (keyCode == 4) {
                    AnchoredPopup.this.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        new ViewGroup.LayoutParams(-1, -1);
    }

    public AnchoredPopup(Activity activity) {
        // The popup covers the activity's content area, below any decor outside that frame.
        this(activity, (ViewGroup) UiUtils.findActivityView(activity, android.R.id.content));
    }

    public void dismiss() {
        // Only detaches the container; the content view and the stored offsets stay inside it for
        // the next show.
        this.parentLayout.removeView(this.popupContainer);
    }

    /**
     * Returns window coordinates for the content's top-left: the anchor's left edge plus
     * `offsetX`, and the anchor's bottom edge plus `offsetY`, with x pulled back when the content
     * would cross the right edge of the visible frame. `contentView` must be set before the call.
     */
    public final int[] calculatePosition(View anchor, int offsetX, int offsetY) {
        int anchorHeight = anchor.getHeight();
        int[] location = new int[2];
        // Window coordinates, so the result must later be made relative to the parent layout.
        anchor.getLocationInWindow(location);
        int x = location[0] + offsetX;
        int y = location[1] + anchorHeight + offsetY;
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        android.view.ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        int widthSpec;
        if (params != null && params.width > 0) {
            // A fixed size is forced, otherwise the content may grow up to the parent's size.
            widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(this.parentLayout.getWidth(), View.MeasureSpec.AT_MOST);
        }

        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            // Unset or non-positive sizes measure with at most the parent's size, so wrapping
            // content never measures larger than the parent.
            heightSpec = View.MeasureSpec.makeMeasureSpec(this.parentLayout.getHeight(), View.MeasureSpec.AT_MOST);
        }

        // Measured here because the horizontal check below needs the width before any layout has
        // run.
        this.contentView.measure(widthSpec, heightSpec);
        boolean beyondLeft = x < frame.left;
        boolean beyondRight = x + this.contentView.getMeasuredWidth() > frame.right;
        // Example: frame 0 to 1080, anchor x 900, `offsetX` 0, width 300: 900 + 300 > 1080, so x
        // becomes 1080 + 0 - 300 = 780; with `offsetX` -20 it becomes 1080 - 20 - 300 = 760.
        if (this.contentView.getMeasuredWidth() <= frame.right - frame.left) {
            if (!beyondLeft) {
                if (beyondRight) {
                    offsetX = frame.right + Math.min(offsetX, 0) - this.contentView.getMeasuredWidth();
                } else {
                    offsetX = x;
                }
            }
        } else {
            // Content wider than the visible frame keeps the unclamped x.
            offsetX = x;
        }

        // The y value is never clamped, so content below the anchor may extend past the bottom of
        // the frame.
        return new int[]{offsetX, y};
    }

    public void setContentView(View view) {
        if (this.contentView != null) {
            // The old view is taken out of the container; the new one is attached only later, by
            // `updatePosition`.
            this.popupContainer.removeView(this.contentView);
        }

        this.contentView = view;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    // Subclasses decide whether touches reach the popup content.
    public boolean canTouch() {
        throw null;
    }

    public void show() {
        this.popupContainer.setBackgroundColor(this.backgroundColor);
        this.popupContainer.setOnClickListener(this.clickListener);
        // `addView` throws when the view already has a parent, so the container is detached first,
        // even from this same parent.
        if (this.popupContainer.getParent() != null) {
            ((ViewGroup) this.popupContainer.getParent()).removeView(this.popupContainer);
        }

        // Sized from the parent's measured size, so the parent must already be measured. A
        // previous parent loses only the container.
        this.parentLayout.addView(this.popupContainer, new ViewGroup.LayoutParams(this.parentLayout.getMeasuredWidth(), this.parentLayout.getMeasuredHeight()));
        // Focus is needed for the key listener to see the Back key.
        this.popupContainer.requestFocus();
    }

    public void showAnchored(View anchor, int offsetX, int offsetY) {
        int[] position = this.calculatePosition(anchor, offsetX, offsetY);
        int[] parentLocation = new int[2];
        this.parentLayout.getLocationInWindow(parentLocation);
        // Example: position (780, 500) with the parent at (0, 72) in the window gives offsets
        // (780, 428).
        this.updatePosition(position[0] - parentLocation[0], position[1] - parentLocation[1]);
    }

    public void updatePosition(int x, int y) {
        if (this.contentView != null) {
            this.popupContainer.setOffset(x, y);
            if (this.contentView.getParent() != null) {
                // An attached view only needs a new layout pass for `onLayout` to apply the new
                // offset.
                this.contentView.requestLayout();
            } else {
                // Content without layout params is added at wrap-content size in both directions.
                android.view.ViewGroup.LayoutParams params = this.contentView.getLayoutParams() != null ? this.contentView.getLayoutParams() : new android.view.ViewGroup.LayoutParams(-2, -2);
                this.popupContainer.addView(this.contentView, (android.view.ViewGroup.LayoutParams) params);
            }
        }

        // Runs even without content, showing an empty backdrop.
        this.show();
    }

    /**
     * A full-size layer that places its first child at the stored offset instead of using
     * frame-layout gravity.
     */
    public class PopupContainer extends FrameLayout {

        public int offsetX;
        public int offsetY;

        public PopupContainer(Context context) {
            super(context);
        }

        public void setOffset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // When touches are off, every event is consumed here, so neither the content nor the
            // backdrop click listener gets it.
            return !AnchoredPopup.this.canTouch() ? true : super.dispatchTouchEvent(event);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Only the first child is positioned; it keeps its measured size and is moved to the
            // offset.
            if (this.getChildCount() > 0) {
                View child = this.getChildAt(0);
                child.layout(this.offsetX, this.offsetY, child.getMeasuredWidth() + this.offsetX, this.offsetY + child.getMeasuredHeight());
            }

        }
    }
}
