/*
 * Shows a bubble with an up or down pointer attached to an anchor view. Its first pre-draw pass
 * unregisters the listener, sizes the bubble to the anchor's parent width and, when a controller
 * is set, calls updatePosition(). updatePosition() places the bubble horizontally over the
 * anchor's middle and picks the pointer direction. A click calls dismiss(), which detaches the
 * view only when the controller reports state 2.
 */
package app.ui.bubble;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class BubbleView extends LinearLayout implements ViewTreeObserver.OnPreDrawListener, View.OnClickListener {
    /**
     * Holds the anchor parent's width, copied in onPreDraw(), and is used as the bubble's own
     * width.
     */
    public int arrowWidth;
    public ImageView pointerUp;
    public ImageView pointerDown;
    public ViewGroup anchorParent;
    public View anchorView;
    public BubbleController controller;

    public final void updatePosition() throws Exception {
        int anchorLocation[] = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        Rect rectangle = new Rect();
        anchorView.getWindowVisibleDisplayFrame(rectangle);

        int parentLocation[] = new int[2];
        View parentView = (View) getParent();
        if (parentView != null) {
            parentView.getLocationOnScreen(parentLocation);
        }
        int anchorViewWidth = anchorView.getWidth();
        int anchorViewHeight = anchorView.getHeight();
        // Converts the anchor's screen position into the parent's coordinates, e.g. anchor at
        // x=300 and parent at x=100 give anchorX 200.
        int anchorX = anchorLocation[0] - parentLocation[0];
        int anchorY = anchorLocation[1] - parentLocation[1];
        int anchorMiddle = anchorX + (anchorViewWidth / 2);
        int topSpace = anchorY - getHeight();
        int bottomSpace = Math.max(0, anchorY + anchorViewHeight);
        // Centres the bubble on the anchor's middle, clamped at 0: anchorMiddle 240 and width 400
        // give x=40.
        int x = Math.max(0, anchorMiddle - arrowWidth / 2);

        // Keep the bubble inside the visible frame
        if (x + arrowWidth > rectangle.right) {
            x = rectangle.right - arrowWidth;
        }

        setX(x);
        setPointerCenterX(anchorMiddle);
        // A negative topSpace means the bubble's height does not fit above the anchor, which
        // selects the up pointer.
        boolean pointUp = topSpace < 0;
        pointerUp.setVisibility(pointUp ? View.VISIBLE : View.GONE);
        pointerDown.setVisibility(pointUp ? View.GONE : View.VISIBLE);
        controller.getState();
        throw null;
    }

    protected BubbleView() {
        super((Context) null);
    }

    public void dismiss() {
        if (controller.getState() == 2) {
            if (getParent() != null) {
                ((ViewManager) getParent()).removeView(BubbleView.this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
	public boolean onPreDraw() {
        ViewTreeObserver vto = getViewTreeObserver();
        // Removed first so this sizing and positioning runs on a single pre-draw pass only.
        vto.removeOnPreDrawListener(this);
        arrowWidth = anchorParent.getWidth();
        // The cast requires the bubble's layout params to be RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = arrowWidth;
        setLayoutParams(layoutParams);

        if (controller != null) {
            try {
                updatePosition();
            } catch(Exception ex) {
                ex.printStackTrace();
                // Returning true lets the current draw go ahead even though positioning failed.
                return true;
            }
            throw null;
        }
        return true;
    }

    public void setColor(int color) {
        pointerUp.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        pointerDown.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public void setPointerCenterX(int x) {
        // Uses the wider pointer so both images share one offset; the bubble's own X is subtracted
        // because pointers are placed within it, e.g. centre 240, width 20, bubble X 20 gives 210.
        int width = Math.max(pointerUp.getMeasuredWidth(), pointerDown.getMeasuredWidth());
        ViewCompat.setX(pointerUp, x - width / 2 - (int) getX());
        ViewCompat.setX(pointerDown, x - width / 2 - (int) getX());
    }
}
