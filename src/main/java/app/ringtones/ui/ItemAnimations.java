/*
 * Expands and collapses RecyclerView rows, with one expanded position per controller.
 * ExpandController keeps that position and the latest expand and collapse animators; toggle flips
 * the clicked row and collapses the one expanded before, while refresh reapplies the state without
 * animation. animateExpand and animateCollapse show or hide the row's expand view, then either run
 * a height animator from LayoutAnimations or set the final height directly from getHeights.
 */
package app.ringtones.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ItemAnimations {

    /**
     * Interface for items that have the ability to expand.
     */
    public interface ExpandableItem {

        /**
         * The child that is visible while expanded and gone with alpha 0 while collapsed.
         */
        View getExpandView();

        /**
         * @return An array of length 2 containing the start and end heights
         * respectively of the expand animation.
         */
        @Nullable
        int[] getHeights();
    }


    /**
     * Controller that manages which item in the recycler view is expanded.
     *
     * @param <VH> The type of the view holder that will hold to views that want to be expanded
     */
    public static class ExpandController<VH extends RecyclerView.ViewHolder & ExpandableItem> {
        public Animator expandAnimator;
        public Animator collapseAnimator;
        /**
         * NO_POSITION (-1) means no row is expanded.
         */
        public int expandedPosition = RecyclerView.NO_POSITION;

        public ExpandController() {
            super();
        }

        public void cancelAnimators() {
            cancelAnimator(expandAnimator);
            cancelAnimator(collapseAnimator);
        }

        public void refresh(VH viewHolder, int position) {
            // Cancelling first stops a running animator from changing heights after the row has
            // been snapped to its state.
            cancelAnimators();
            if (position == expandedPosition) {
                animateExpand(viewHolder, viewHolder, false);
            } else {
                animateCollapse(viewHolder, viewHolder, false);
            }
        }

        /**
         * Only a running animator is cancelled; cancel fires the attached listeners' cancel and
         * end callbacks before they are removed, so end-state layout params are still applied.
         */
        public final void cancelAnimator(Animator animator) {
            if (animator != null) {
                if (animator.isRunning()) {
                    animator.cancel();
                    animator.removeAllListeners();
                    if (animator instanceof ValueAnimator) {
                        ((ValueAnimator) animator).removeAllUpdateListeners();
                    }
                }
            }
        }

        public int getExpandedPosition() {
            return expandedPosition;
        }

        public boolean isExpanded(VH viewHolder) {
            // Uses the adapter position, which follows inserts and removes the layout may not show
            // yet.
            return expandedPosition ==viewHolder.getAdapterPosition();
        }

        public void collapseAll() {
            // Only clears the stored position; views change when holders are next refreshed.
            expandedPosition = RecyclerView.NO_POSITION;
        }

        /**
         * Toggles the expansion state of the given viewHolder
         */
        public void toggle(final VH viewHolder) {
            if (expandedPosition == viewHolder.getAdapterPosition()) { // Collapse
                // Clicking the expanded row collapses it and leaves no row expanded.
                expandedPosition = RecyclerView.NO_POSITION;
                collapseAnimator = animateCollapse(viewHolder, viewHolder, true);
            } else {
                // Example: row 2 expanded and row 5 clicked sets expandedPosition to 5, animates
                // row 5 open and row 2 shut if its holder is still laid out.
                final int previousExpandedPosition = expandedPosition;
                expandedPosition = viewHolder.getAdapterPosition();

                // Expand the clicked on item and collapse the previous item
                expandAnimator = animateExpand(viewHolder, viewHolder, true);

                //noinspection unchecked
                RecyclerView rv = (RecyclerView) viewHolder.itemView.getParent();
                VH viewToCollapse = (VH) rv.findViewHolderForAdapterPosition(previousExpandedPosition);

                // Null for NO_POSITION or an off-screen row; that row gets the collapsed state
                // when refresh runs for it.
                if (viewToCollapse != null) {
                    collapseAnimator= animateCollapse(viewToCollapse, viewToCollapse, true);
                }
            }
        }
    }


    /**
     * Returns the started animator when animated, otherwise null after setting the row to
     * heights[0].
     */
    public static Animator animateCollapse(final RecyclerView.ViewHolder viewHolder, ExpandableItem expandableItem, boolean animated) {
        final View expandView = expandableItem.getExpandView();
        int[] heights = expandableItem.getHeights();

        // Hidden before the animator is built so that, without heights, measuring gives the
        // collapsed height as the end height.
        expandView.setVisibility(View.GONE);

        if (animated) {
            Animator animator = LayoutAnimations.createLayoutAnimator(viewHolder, heights, true);
            // Shown again after measuring so its content stays on screen while the row shrinks.
            expandView.setVisibility(View.VISIBLE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    expandView.setVisibility(View.GONE);
                    expandView.setAlpha(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    expandView.setVisibility(View.GONE);
                    expandView.setAlpha(0);
                }
            });
            animator.start();
            return animator;
        } else {
            expandView.setAlpha(0);
            // Without a two-element heights array the row keeps its current height.
            if (heights != null && heights.length == 2) {
                ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                lp.height = heights[0];
                viewHolder.itemView.setLayoutParams(lp);
            }
        }
        return null;

    }

    public static Animator animateExpand(final RecyclerView.ViewHolder viewHolder, ExpandableItem expandableItem, boolean animated) {
        final View expandView = expandableItem.getExpandView();
        int[] heights = expandableItem.getHeights();

        // Made visible before building the animator so that, without heights, measuring includes
        // it and gives the expanded height.
        expandView.setVisibility(View.VISIBLE);

        if (animated) {
            Animator animator = LayoutAnimations.createLayoutAnimator(viewHolder, heights, false);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The content fades in only once the height reaches its end;
                    // RecyclableListener keeps the holder from being recycled during the fade.
                    ObjectAnimator fade = ObjectAnimator.ofFloat(expandView, View.ALPHA, 1f);
                    fade.addListener(new LayoutAnimations.RecyclableListener(viewHolder));
                    fade.start();
                }
            });
            animator.start();
            return animator;
        } else {
            expandView.setAlpha(1);
            // Without a two-element heights array only the expand view's visibility and alpha
            // change.
            if (heights != null && heights.length == 2) {
                ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                lp.height = heights[1];
                viewHolder.itemView.setLayoutParams(lp);
            }
        }
        return null;
    }
}
