package com.zensano.cn.fastscroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.common.ui.util.DisplayUtils;

/**
 * A RecyclerView with a draggable scroll thumb at its end edge; while the thumb is dragged, a
 * popup shows the section title of the row under it (SectionedAdapter).
 */
public class FastScrollRecyclerView extends RecyclerView {

    public interface SectionedAdapter {
        String getSectionTitle(int position);
    }

    public interface MeasurableAdapter {
        int getItemOffset(RecyclerView parent, int position);
    }

    private final FastScrollPopup popup;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect thumbRect = new Rect();
    private final int scrollBarWidth;
    private final int thumbHeight;
    private boolean dragging;

    public FastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollBarWidth = DisplayUtils.dpToPx(getResources(), 6f);
        thumbHeight = DisplayUtils.dpToPx(getResources(), 48f);
        thumbPaint.setColor(0xFF9E9E9E);
        popup = new FastScrollPopup(getResources(), this);
        popup.setBackgroundColor(0xFF4285F4);
        popup.setTextColor(0xFFFFFFFF);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, android.view.View view, RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (getAdapter() instanceof MeasurableAdapter && position != NO_POSITION) {
                    outRect.top = ((MeasurableAdapter) getAdapter()).getItemOffset(parent, position);
                }
            }
        });
    }

    public int getScrollBarWidth() {
        return scrollBarWidth;
    }

    public int getScrollBarThumbHeight() {
        return thumbHeight;
    }

    private int thumbTop() {
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range <= 0) {
            return 0;
        }
        return (int) ((getHeight() - thumbHeight) * (float) computeVerticalScrollOffset() / range);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        int top = thumbTop();
        boolean rtl = DisplayUtils.isRtl(getResources());
        int left = rtl ? 0 : getWidth() - scrollBarWidth;
        thumbRect.set(left, top, left + scrollBarWidth, top + thumbHeight);
        c.drawRect(thumbRect, thumbPaint);
        popup.computeDirtyRect(this, top);
        popup.draw(c);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && isOnScrollBar(e.getX())) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                scrollToFraction(e.getY() / Math.max(1, getHeight()));
                break;
            default:
                dragging = false;
                popup.setVisible(false);
        }
        return true;
    }

    private boolean isOnScrollBar(float x) {
        int touchWidth = scrollBarWidth * 4;
        return DisplayUtils.isRtl(getResources()) ? x < touchWidth : x > getWidth() - touchWidth;
    }

    /**
     * Scrolls to the row at this fraction of the list and shows its section title.
     */
    public void scrollToFraction(float fraction) {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int position = Math.min(adapter.getItemCount() - 1, (int) (Math.max(0f, fraction) * adapter.getItemCount()));
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        if (adapter instanceof SectionedAdapter) {
            popup.setText(((SectionedAdapter) adapter).getSectionTitle(position));
            popup.setVisible(true);
        }
        invalidate();
    }
}
