/*
 * Shows a content view as a floating popup inside a host ViewGroup: a full-size PopupContainer is
 * added to the host, and the content is laid out at a fixed offset within it. showAnchoredTo
 * measures the content and picks a window position just below the anchor, shifted sideways to stay
 * inside the visible display frame. It converts that position to host coordinates and hands it to
 * showAt, which stores the offset in the container, attaches the content if needed and calls
 * showContainer to attach the container. The container takes focus, so a back key press calls
 * dismiss, which removes it from the host. Values given to setBackgroundColor and
 * setOnClickListener only apply on the next showContainer call.
 */
package app.call.alert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 一个小气泡弹出框，相对于某个view显示
 */
public class AnchorPopup {

    /**
     * Full-size layer added to hostLayout; its onLayout positions only its first child, at the
     * stored content offset.
     */
    public PopupContainer container;
    public View contentView;
    public View anchorView;
    public View.OnClickListener clickListener;
    public int backgroundColor = 0xAA000000;

    /**
     * Parent that receives the container; with the Activity constructor this is the window's
     * android.R.id.content frame.
     */
    public ViewGroup hostLayout;

    public AnchorPopup(Activity activity) {
        this(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public AnchorPopup(Context context, ViewGroup viewGroup) {
        hostLayout = viewGroup;
        container = new PopupContainer(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable in touch mode lets requestFocus in showContainer succeed, so the key
        // listener receives back presses while the popup is attached.
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed so it closes the popup instead of reaching the activity; any
                // other key returns false and keeps propagating.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    public void dismiss() {
        // The content view stays inside the container, so the next show can reuse it without
        // adding it again.
        hostLayout.removeView(container);
    }

    /**
     * Returns window coordinates: left is the anchor's window x plus xOffset, and top is the
     * anchor's bottom edge plus yOffset. contentView must already be set, because it is measured
     * here.
     */
    public final int[] computePosition(View anchorView, int xOffset, int yOffset) {

        int height = anchorView.getHeight();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        int left = location[0] + xOffset;
        int top = location[1] + height + yOffset;

        Rect displayFrame = new Rect();
        anchorView.getWindowVisibleDisplayFrame(displayFrame);


        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        int widthSpec, heightSpec;
        // MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not positive, so they fall through to an
        // AT_MOST spec bounded by the host's size.
        if (layoutParams != null && layoutParams.width > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(hostLayout.getWidth(), View.MeasureSpec.AT_MOST);
        }

        if (layoutParams != null && layoutParams.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(hostLayout.getHeight(), View.MeasureSpec.AT_MOST);
        }
        contentView.measure(widthSpec, heightSpec);

        boolean exceedsLeft = left < displayFrame.left;
        boolean exceedsRight = left + contentView.getMeasuredWidth() > displayFrame.right;

        // Example with frame 0..1080 and content 300 wide: an anchor at x 900 with xOffset 0 gives
        // left 900, and 900 + 300 > 1080, so x = 1080 + 0 - 300 = 780. With xOffset -20, x = 1080
        // - 20 - 300 = 760. When left is past the frame's left edge, x keeps the raw xOffset.
        // Content wider than the frame uses left. Top is never adjusted.
        int x = xOffset;
        if (contentView.getMeasuredWidth() <= (displayFrame.right - displayFrame.left)) {
            if (!exceedsLeft) {
                if (exceedsRight) {
                    x = displayFrame.right + Math.min(xOffset, 0) - contentView.getMeasuredWidth();
                } else {
                    x = left;
                }
            }
        } else {
            x = left;
        }

        return new int[]{ x, top };
    }

    public void setContentView(View contentView) {
        // The old content leaves the container at once, but the new one is only added in showAt.
        if (this.contentView != null) {
            this.container.removeView(this.contentView);
        }
        this.contentView = contentView;
    }

    public boolean isTouchable() {
        throw null;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void showContainer() {
        container.setBackgroundColor(backgroundColor);
        container.setOnClickListener(clickListener);
        // Detaches only the container from its previous parent.
        if (container.getParent() != null) {
            ((ViewGroup)container.getParent()).removeView(container);
        }
        // Sized from the host's measured dimensions, so the container covers the host as it was
        // last measured.
        hostLayout.addView(container, new ViewGroup.LayoutParams(
                 hostLayout.getMeasuredWidth(),
                 hostLayout.getMeasuredHeight()));
        container.requestFocus();
    }

    public void showAnchoredTo(View anchorView, int xOffset, int yOffset) {
        int[] position = computePosition(anchorView, xOffset, yOffset);
        int[] hostLocation = new int[2];
        hostLayout.getLocationInWindow(hostLocation);
        // Subtracting the host's window location turns window coordinates into host-relative ones.
        // For example, (780, 400) with the host at (0, 75) becomes showAt(780, 325).
        showAt(position[0] - hostLocation[0], position[1] - hostLocation[1]);
    }

    public void showAt(int left, int top) {

        if (contentView != null) {
            container.setContentOffset(left, top);
            // A parent here means the content is already in the container from an earlier show, so
            // only a new layout is needed for onLayout to apply the new offset.
            if (contentView.getParent() != null) {
                contentView.requestLayout();
            } else {
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams = layoutParams != null ? layoutParams :
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                container.addView(contentView, layoutParams);
            }
        }
        showContainer();
    }

    public class PopupContainer extends FrameLayout {

        public int contentLeft;
        public int contentTop;

        public PopupContainer(Context context) {
            super(context);
        }

        /**
         * These values are only read in onLayout, so they take effect on the next layout pass.
         */
        public void setContentOffset(int left, int top) {
            this.contentLeft = left;
            this.contentTop = top;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // While isTouchable is false, every event is consumed here and never reaches the
            // content or the click listener.
            return isTouchable() ? super.dispatchTouchEvent(ev) : true;
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {

            // Ignores l, t, r, b and any further children. The child keeps the size measured by
            // FrameLayout and is placed at the stored offset.
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                child.layout(contentLeft,
                        contentTop,
                        contentLeft + child.getMeasuredWidth(),
                        contentTop + child.getMeasuredHeight());
            }
        }
    }
}
