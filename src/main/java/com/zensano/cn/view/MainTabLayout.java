/*
 * Arranges tabs in a horizontal row of equal-width, clickable wrapper views and tracks a single
 * selected index. A click on a wrapper or a call to setCurrentTab goes through selectTab, which
 * updates the children's selected state, tells listeners the old index was unselected and then
 * that the new one was selected. Choosing the index that is already selected only reports a
 * reselect. When the layout is enabled, the first tab added is selected automatically. The tab
 * background resource must be set before tabs are added, because each wrapper reads it when it is
 * built.
 */
package com.zensano.cn.view;

import android.content.Context;
import android.support.v4.view.PointerIconCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MainTabLayout extends LinearLayout {

    /**
     * addTabListener keeps out duplicates, and every notify method walks this list from the last
     * listener to the first.
     */
    public final ArrayList<TabSelectionListener> tabListeners = new ArrayList<>();

    /**
     * -1 means nothing is selected yet, so selectTab sends no unselect or reselect callback while
     * this is negative.
     */
    public int selectedTabPosition = -1;

    /**
     * Each TabView reads this in its constructor, so a change affects only tabs created
     * afterwards; 0 leaves the platform default background.
     */
    public int tabBackgroundResId;

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Marks only the child at position as selected. A position at or past the child count leaves
     * every child unchanged.
     */
    private void setSelectedTabView(int position) {
        final int tabCount = getChildCount();
        if (position < tabCount) {
            for (int i = 0; i < tabCount; i++) {
                final View child = getChildAt(i);
                child.setSelected(i == position);
            }
        }
    }

    public void addTabListener(TabSelectionListener listener) {
        if (!tabListeners.contains(listener)) {
            tabListeners.add(listener);
        }
    }

    public void addTab(View tabView) {
        // Only an empty layout asks for selection, so adding three tabs selects index 0 once and
        // leaves the rest unselected.
        addTabView(tabView,  getTabCount() == 0);
    }

    public void addTabView(View tabView, boolean setSelected) {
        TabView newTabView = new TabView(getContext());
        newTabView.addView(tabView);
        // getTabCount is read before addView, so the wrapper gets the index it will have once
        // appended: 0 for the first tab, 1 for the second.
        newTabView.setPosition(getTabCount());
        addView(newTabView, createTabLayoutParams());
        if (setSelected) {
            selectTab(newTabView.getPosition(), true);
        }
    }

    public final LayoutParams createTabLayoutParams() {
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A width of 0 with weight 1 makes the row split its width evenly, so three tabs in 900px
        // get 300px each.
        lp.width = 0;
        lp.weight = 1;
        return lp;
    }

    public final void notifyTabReselected(int position) {
        for (int i = tabListeners.size() - 1; i >= 0; i--) {
            tabListeners.get(i).onTabReselected(position);
        }
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public int getTabCount() {
        return getChildCount();
    }

    public final void notifyTabSelected(int position) {
        for (int i = tabListeners.size() - 1; i >= 0; i--) {
            tabListeners.get(i).onTabSelected(position);
        }
    }

    public final void notifyTabUnselected(int position) {
        for (int i = tabListeners.size() - 1; i >= 0; i--) {
            tabListeners.get(i).onTabUnselected(position);
        }
    }

    public View getTabAt(int position) {
        // Returns the TabView wrapper rather than the view passed to addTab. An index out of range
        // gives null.
        return position >= 0 && position < getTabCount() ? getChildAt(position) : null;
    }

    public final void init() {
        setOrientation(HORIZONTAL);
    }

    public final void selectTab(int position, boolean updateIndicator) {
        // While disabled, clicks, setCurrentTab and the automatic first selection in addTab all do
        // nothing.
        if (!isEnabled()) {
            return;
        }

        final int currentPosition = selectedTabPosition;

        // With nothing selected (-1), asking for -1 again sends no callback at all.
        if (currentPosition == position) {
            if (currentPosition >= 0) {
                notifyTabReselected(currentPosition);
            }
            return;
        } else {
            // Child states change before any callback, and the field is updated only after
            // onTabUnselected. Inside onTabUnselected, getSelectedTabPosition still returns the
            // old index; inside onTabSelected it returns the new one.
            setSelectedTabView(position);
            if (currentPosition >= 0) {
                notifyTabUnselected(currentPosition);
            }

            selectedTabPosition = position;
            notifyTabSelected(position);
        }
    }

    public void setCurrentTab(int currentTabIndex) {
        selectTab(currentTabIndex, true);
    }

    public void setTabBackgroundResId(int tabBackgroundResId) {
        this.tabBackgroundResId = tabBackgroundResId;
    }

    public interface TabSelectionListener {
        void onTabSelected(int position);
        void onTabUnselected(int position);
        void onTabReselected(int position);
    }

    /**
     * Non-static, so each wrapper can read the outer tabBackgroundResId and call the outer
     * selectTab.
     */
    public class TabView extends LinearLayout {

        /**
         * Index among the layout's children, assigned once by addTabView.
         */
        public int position;

        public TabView(Context context) {
            super(context);
            if (tabBackgroundResId != 0) {
                ViewCompat.setBackground(this,
                        AppCompatResources.getDrawable(context, tabBackgroundResId));
            }
            setGravity(Gravity.CENTER);
            setClickable(true);
            // Asks for the system hand pointer when a mouse hovers over the tab.
            ViewCompat.setPointerIcon(this, PointerIconCompat
                    .getSystemIcon(getContext(), PointerIconCompat.TYPE_HAND));
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public boolean performClick() {
            selectTab(position, true);
            return true;
        }
    }

}
