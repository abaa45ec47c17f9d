/*
 * Keeps a row of equal-width text tabs in step with a ViewPager. setupWithViewPager builds one Tab
 * per adapter page and listens for page changes. showSelected repaints every tab from a position,
 * whether the change came from the pager or from a tap, which moves the pager through Tab.select.
 */
package com.pridelio.widget.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager, titled by its adapter; the selected tab follows the
 * pager and a tap on a tab selects its page.
 */
public class XTabLayout extends LinearLayout {
    /**
     * Text colour of the selected tab; all other tabs use NORMAL.
     */
    private static final int SELECTED = Color.parseColor("#E84335");
    private static final int NORMAL = Color.parseColor("#333333");
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call clears and rebuilds the tabs from the adapter as it is now.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter leaves the row empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            // Zero width with weight 1 shares the row equally: three tabs each get a third.
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        // Paints the pager's current page at once, since the listener reports only later changes.
        showSelected(pager.getCurrentItem());
    }

    /**
     * @return the tab, or null when there is none at that position
     */
    public Tab getTabAt(int index) {
        // Out-of-range indexes, negative ones included, return null instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void showSelected(int position) {
        for (Tab tab : tabs) {
            // Both the colour and the selected state change, so selector drawables on the text
            // view follow too.
            tab.view.setTextColor(tab.position == position ? SELECTED : NORMAL);
            tab.view.setSelected(tab.position == position);
        }
    }

    /**
     * An inner class, so each tab reaches the layout's pager and showSelected.
     */
    public class Tab {
        private final int position;
        private final TextView view;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public void select() {
            viewPager.setCurrentItem(position);
            // Repaints directly as well, so the highlight follows even when the page does not
            // change.
            showSelected(position);
        }
    }
}
