/*
 * Shows a view as a popup by putting it into a PopupContainer that is added to a content
 * ViewGroup, by default the activity's content root, and removed again on dismiss. showAt measures
 * the popup against the window's visible frame to place it below another view. showAtPosition
 * stores that position as the container's child offset and adds the popup view. show attaches the
 * container and takes focus so the back key can dismiss. Subclasses override isTouchable to decide
 * whether the container passes touches on.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupOverlay {

    /**
     * 要显示的view
     */
    public View anchorView;
    public ViewGroup contentView;//内容view，可以是Activity的根View。
    public PopupContainer container;
    public int backgroundColor = 0xAA000000;
    public View.OnClickListener clickListener;

    /**
     * 触发Popup显示的View
     */
    public View triggerView;

    public PopupOverlay(Activity activity) {
        // android.R.id.content is the activity's content frame, so the popup covers the activity's
        // content area.
        this(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public PopupOverlay(Context context, ViewGroup contentView) {
        this.contentView = contentView;
        this.container = new PopupContainer(context);

        // Focusable in touch mode so show can give it focus and it receives key events; back calls
        // the overridable dismiss and is consumed, other keys pass on.
        this.container.setFocusableInTouchMode(true);
        this.container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });


        ViewGroup.LayoutParams containerlps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        // Only the container is removed; anchorView stays inside it for the next show.
        contentView.removeView(container);
    }

    /**
     * Returns the popup's top-left in window coordinates, below the view: a view at (50, 200) with
     * height 40 and offsets (10, 5) gives (60, 245).
     */
    public final int[] computeLocation(View view, int offsetX, int offsetY) {

        int x;
        int y;


        int atHeight = view.getHeight();

        // 获取当前位置
        int[] location = new int[2];
        view.getLocationInWindow(location);

        x = location[0] + offsetX;
        y = location[1] + atHeight + offsetY;

        Rect winFrame = new Rect();
        view.getWindowVisibleDisplayFrame(winFrame);


        boolean isOverflowedLeft;
        boolean isOverflowedRight;

        ViewGroup.LayoutParams lps = anchorView.getLayoutParams();
        int containerWidthMeasureSpec;
        // A positive layout size is measured exactly; wrap, match or zero sizes are measured at
        // most the content view's size.
        if (lps != null && lps.width > 0) {
            containerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(lps.width, View.MeasureSpec.EXACTLY);
        } else {
            containerWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getWidth(), View.MeasureSpec.AT_MOST);
        }
        int containerHeightMeasureSpec;
        if (lps != null && lps.height > 0) {
            containerHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(lps.height, View.MeasureSpec.EXACTLY);
        } else {
            containerHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getHeight(), View.MeasureSpec.AT_MOST);
        }
        anchorView.measure(containerWidthMeasureSpec,
                containerHeightMeasureSpec);
        isOverflowedLeft = x < winFrame.left;
        isOverflowedRight = x + anchorView.getMeasuredWidth() > winFrame.right;

        // A view wider than the visible frame keeps its computed x.
        if (anchorView.getMeasuredWidth() <= winFrame.right - winFrame.left) {
            if (isOverflowedLeft) {
                // On left overflow x becomes offsetX itself, not the frame's left plus the offset.
                x = offsetX;
            } else if (isOverflowedRight) {
                // Aligns the right edge with the frame, and only a negative offset moves it
                // further in: right 1080, width 400, offsetX -16 give 664.
                x = winFrame.right + Math.min(offsetX, 0) - anchorView.getMeasuredWidth();
            }
        }


        // y is returned as computed, with no check against the frame's bottom.
        return new int[]{x, y};
    }

    public void setAnchorView(View anchorView) {
        if (this.anchorView != null) {
            // Removes the previous popup view, since the container only positions its first child.
            container.removeView(this.anchorView);
        }
        this.anchorView = anchorView;
    }

    /**
     * 设置背景，不是必须的，可以根据需要设置。默认是半透明黑色
     */
    public void setBackgroundColor(int backgroundColorInt) {
        this.backgroundColor = backgroundColorInt;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Subclasses decide whether touches are dispatched.
    public boolean isTouchable() {
        throw null;
    }

    public void show() {
        this.container.setBackgroundColor(backgroundColor);
        this.container.setOnClickListener(clickListener);

        // Detaches the container from any current parent first, because addView throws for a view
        // that already has a parent.
        if (this.container.getParent() != null){
            ((ViewGroup) this.container.getParent()).removeView(this.container);
        }

        // Sized from contentView's measured size, so contentView must already be measured.
        contentView.addView(this.container, new ViewGroup.LayoutParams(contentView.getMeasuredWidth(),
                contentView.getMeasuredHeight()));
        // Focus lets the container's key listener receive the back key.
        container.requestFocus();
    }

    public void showAt(View anchor, int offsetX, int offsetY) {
        int[] result = computeLocation(anchor, offsetX, offsetY);
        showAtPosition(result[0], result[1]);
    }

    public void showAtPosition(int x, int y) {
        if (anchorView != null) {
            // The offset is stored before layout, so PopupContainer.onLayout places the child
            // there.
            this.container.setOffset(x, y);

            // A view already in the container is only re-laid out at the new offset; otherwise it
            // is added, wrapping its content if it has no layout params.
            if (anchorView.getParent() != null) {
                anchorView.requestLayout();
            } else {
                ViewGroup.LayoutParams lps = anchorView.getLayoutParams();
                if (lps == null) {
                    lps = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                this.container.addView(anchorView, lps);
            }
        }

        // show runs even when no anchor view is set, attaching an empty container.
        this.show();
    }

    public class PopupContainer extends FrameLayout {
        public int offsetX;
        public int offsetY;

        public PopupContainer(Context context) {
            super(context);
        }

        public void setOffset(int x, int y) {
            offsetX = x;
            offsetY = y;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // When not touchable, the event is consumed and reaches neither the children nor the
            // click listener.
            return !isTouchable() || super.dispatchTouchEvent(ev);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (getChildCount() > 0) {
                View v = getChildAt(0);
                // Places the first child at the stored offset with its measured size; any further
                // children are not laid out.
                v.layout(offsetX, offsetY, offsetX + v.getMeasuredWidth(), offsetY + v.getMeasuredHeight());
            }
        }
    }
}
