/*
 * Shows a content view inside a full-size frame added to a given parent, applying a tinted
 * background and a click listener on each show. Placement goes through showAtAnchor, showCentered
 * or showAtPosition: the first two compute a top-left point, and showAtPosition stores it as the
 * frame's offset and attaches the content. Then show adds the frame to the parent and focuses it,
 * so the back key reaches the frame's key listener, which calls dismiss. PopupFrame lays out only
 * its first child, at the stored offset, and drops touches whenever isTouchable returns false.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupView
{

	public View contentView;
	public ViewGroup.LayoutParams layoutParams;
	public View anchorView;
	public Context context;
	public ViewGroup parent;
	public PopupFrame frame;
	/**
	 * ARGB value with alpha 0xAA, so whatever lies behind the frame stays partly visible.
	 */
	public int backgroundColor = 0xAA000000;
	public View.OnClickListener clickListener;
	public int contentMargin;

	public PopupView(Context context, ViewGroup parent)
	{
		this.context = context;
		this.parent = parent;
		frame = new PopupFrame(context);
		// Lets the frame take focus when show calls requestFocus, which the key listener below
		// needs in order to receive key events.
		frame.setFocusableInTouchMode(true);
		frame.setOnKeyListener(new View.OnKeyListener() { // onKeyListener
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				if ((keyCode == KeyEvent.KEYCODE_BACK))
				{
					// Calls the overridable dismiss, so a subclass such as AnimatedPopup animates
					// the back-key close.
					dismiss();
					return true;
				}
				return false;
			}
		});

		layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
		// For example, density 2.0 gives 32 px; calculatePosition keeps this gap from the right
		// edge.
		contentMargin = dpToPx(16);
	}

	public void dismiss()
	{
		parent.removeView(frame);
	}

	public final int dpToPx(int dp)
	{
		float density = context.getResources().getDisplayMetrics().density;
		// The cast truncates toward zero: 3 dp at density 1.5 is 4.5, returned as 4.
		return (int) ((float) dp * density);
	}

	public final int[] calculatePosition(View anchor, int x, int y)
	{
		int[] p = new int[2];
		anchor.getLocationInWindow(p);
		// Default placement puts the left edge at the anchor's left plus x and the top just below
		// the anchor plus y; only the horizontal value is corrected below.
		int left = p[0] + x;
		int top = p[1] + anchor.getHeight() + y;

		Rect rect = new Rect();
		anchor.getWindowVisibleDisplayFrame(rect);

		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		// Measures with the content's fixed size when one is set, and otherwise up to the parent's
		// size, so the measured width is known before any layout pass.
		int widthMeasureSpec = lp != null && lp.width > 0 ?
			View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY) :
			View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = lp != null && lp.height > 0 ?
			View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) :
			View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
		contentView.measure(widthMeasureSpec, heightMeasureSpec);

		// check whether the content goes past the left or the right edge
		boolean overLeft = left < rect.left;
		boolean overRight = left + contentView.getMeasuredWidth() > rect.right;
		// Example: visible frame 0..1080, margin 32, content 300 wide, anchor left 900, x 0. Since
		// 900 + 300 passes 1080, x becomes 1080 - 32 - 300 = 748. Content wider than the frame
		// keeps left.
		if (contentView.getMeasuredWidth() <= (rect.right - rect.left))
		{
			// past the left edge: the given x offset is used as is
			if (!overLeft)
			{
				if (overRight)
				{
					// move x to the right edge
					x = rect.right - contentMargin - contentView.getMeasuredWidth();
				}
				else
				{
					x = left;
				}
			}
		}
		else
		{
			x = left;
		}
		return new int[]{ x, top };
	}


	public void setContentView(View contentView)
	{
		if (this.contentView != null)
		{
			// Detaches the previous content from the frame so that showAtPosition can add the new
			// one.
			frame.removeView(this.contentView);
		}
		this.contentView = contentView;
	}

	public void setBackgroundColor(int backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	public void setOnClickListener(View.OnClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	public boolean isTouchable()
	{
		return true;
	}

	public void show()
	{
		frame.setBackgroundColor(backgroundColor);
		frame.setOnClickListener(clickListener);
		// Detaching removes only the frame from its old parent.
		if (frame.getParent() != null)
		{
			((ViewGroup) frame.getParent()).removeView(frame);
		}
		parent.addView(frame, layoutParams);
		frame.requestFocus();
	}

	public void showAtAnchor(View anchor, int x, int y)
	{
		int[] pos = calculatePosition(anchor, x, y);
		showAtPosition(pos[0], pos[1]);
	}

	public void showAtPosition(int x, int y)
	{
		if (contentView != null)
		{
			frame.setOffset(x, y);
			// If the content already has a parent, a re-layout applies the new offset; otherwise
			// the content is added to the frame, with wrap-content size by default.
			if (contentView.getParent() != null)
			{
				contentView.requestLayout();
			}
			else
			{
				ViewGroup.LayoutParams lp = contentView.getLayoutParams() != null ? contentView.getLayoutParams() :
					new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
				frame.addView(contentView, lp);
			}
		}
		show();
	}

	public void showCentered()
	{
		ViewGroup.LayoutParams lp = contentView.getLayoutParams();
		int widthMeasureSpec = lp != null && lp.width > 0 ?
			View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY) :
			View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = lp != null && lp.height > 0 ?
			View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY) :
			View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.AT_MOST);
		contentView.measure(widthMeasureSpec, heightMeasureSpec);

		// Example: a parent of 1080x1920 and content of 600x400 give (240, 760). contentView must
		// be set before this is called.
		int left = (parent.getWidth() - contentView.getMeasuredWidth()) / 2;
		int top = (parent.getHeight() - contentView.getMeasuredHeight()) / 2;

		showAtPosition(left, top);
	}

	public class PopupFrame extends FrameLayout
	{

		public int offsetX;
		public int offsetY;

		public PopupFrame(Context context)
		{
			super(context);
		}

		public void setOffset(int x, int y)
		{
			offsetX = x;
			offsetY = y;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev)
		{
			// Returning true marks the event as handled, so while the frame is not touchable
			// neither the children nor the click listener see it.
			return isTouchable() ? super.dispatchTouchEvent(ev) : true;
		}

		@Override
		public void onLayout(boolean changed, int l, int t, int r, int b)
		{
			// Only child 0 is positioned, at the offset with its measured size; the frame's own
			// bounds are not used.
			if (getChildCount() > 0)
			{
				View child = getChildAt(0);
				child.layout(offsetX, offsetY,
					offsetX + child.getMeasuredWidth(), offsetY + child.getMeasuredHeight());
			}
		}
	}
}
