/*
 * Builds one centred TextView tab per TabItem inside a horizontally scrolling LinearLayout and
 * keeps the tabs in step with a ViewPager in both directions. setupWithViewPager must run first:
 * it creates the tabs, makes each tab's click set the pager's page, and registers a page listener
 * that calls selectTab. selectTab is the one place that marks the chosen tab, recolours every tab
 * and scrolls the chosen tab towards the middle. It also runs once at setup for the pager's
 * current page.
 */
package com.ralnonor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;

import java.util.List;

/**
 * A strip of tabs bound to a ViewPager: tapping a tab selects its page, and paging selects the tab.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // the tabs take focus, not the strip (a focused strip would take every key to move focus)
        setFocusable(false);
        // Stretches the strip to at least the view's width; the tabs keep their wrap_content
        // widths, so a few short tabs sit at the start.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager, List<TabItem> tabItems) {
        viewPager = pager;
        tabStrip.removeAllViews();
        // Gives each tab 12 dp of side padding, which is 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // A null subtitle gives a one-line tab; any other value, even an empty one, adds a
            // line break and a second line.
            tab.setText(item.getSubTitle() == null ? item.getTitle() : item.getTitle() + "\n" + item.getSubTitle());
            // Each click listener needs its own copy of the loop index to know which page to
            // select.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
        // Scrolls so the tab's centre meets the view's centre: a tab at left 400 px and 80 px wide
        // in a 360 px view gives 400 - 140 = 260. getChildAt returns null for an index outside the
        // strip, and then no scroll happens.
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }
}
