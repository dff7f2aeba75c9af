package app.ringtones.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimations {

    /**
     * Stops RecyclerView from recycling the holder while an animation runs. Cancel and end both
     * restore it.
     */
    public static class RecyclableListener extends AnimatorListenerAdapter {
        public final RecyclerView.ViewHolder holder;
        private boolean blocked;

        public RecyclableListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            restore();
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            restore();
        }

        private void restore() {
            if (blocked) {
                blocked = false;
                holder.setIsRecyclable(true);
            }
        }

        @Override
        public void onAnimationStart(Animator animator) {
            blocked = true;
            holder.setIsRecyclable(false);
        }
    }


    /**
     * Creates a animator that animates the itemView's height.
     *
     * @param viewHolder The view holder to perform the animation on
     * @param viewHeight A two element array, the first element is the collapsed height,
     *                   the second is the expanded height. If this value is not passed in,
     *                   the start height is the current measured height of viewHolder.itemView
     *                   and the end height is measured against the parent's width.
     * @param collapse   If true the animation runs from the second height to the first,
     *                   otherwise from the first to the second. When the animation ends the
     *                   itemView's height is the end height, or WRAP_CONTENT without heights.
     */
    @NonNull
    public static Animator createLayoutAnimator(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable int[] viewHeight, boolean collapse) {
        // The parent's width bounds the measurement when no heights are given.
        View target = (View) viewHolder.itemView.getParent();
        if (target == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }

        boolean hasHeights = viewHeight != null && viewHeight.length == 2;
        int height1;
        int height2;

        if (hasHeights) {
            // With heights {100, 300}, collapse runs 300 to 100 and expand runs 100 to 300.
            height1 = viewHeight[collapse ? 1 : 0];
            height2 = viewHeight[collapse ? 0 : 1];
        } else {
            // The start height is the size from the last layout pass.
            height1 = viewHolder.itemView.getMeasuredHeight();
            // The width is capped at the parent's width and the height is unbounded, so the
            // measure gives the item's natural content height.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(target.getMeasuredWidth(), View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            viewHolder.itemView.measure(widthMeasureSpec, heightMeasureSpec);
            height2 = viewHolder.itemView.getMeasuredHeight();
        }
        Animator animator = HeightAnimations.heightAnimator(viewHolder.itemView, height1, height2);
        animator.addListener(new RecyclableListener(viewHolder));
        // At the end the width is MATCH_PARENT. The height is fixed, or WRAP_CONTENT without
        // heights so later content changes can resize the item.
        animator.addListener(new LayoutParamsListener(viewHolder.itemView, ViewGroup.LayoutParams.MATCH_PARENT, hasHeights ?
                height2 :
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return animator;
    }

    /**
     * Cancelling also ends an Animator, so these params are applied after a cancel too.
     */
    public static class LayoutParamsListener extends AnimatorListenerAdapter {
        public final View view;
        public final int width;
        public final int height;

        public LayoutParamsListener(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = this.width;
            lp.height = this.height;
            view.setLayoutParams(lp);
        }
    }

}
