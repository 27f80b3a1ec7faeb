/*
 * Builds the home screen, a tab bar of evenly weighted text views over a pager of index fragments.
 * addTab keeps the fragment list, the key-handler list and the bar's children index-aligned.
 * Tapping a tab moves the pager, and a page change updates the tab highlight. A push cid in the
 * launch intent is saved before the tabs are built. Key presses go first to the current tab's
 * handler, and fall back to the default handling when there is none or it declines the key.
 */
package com.ralnonor.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.storage.prefs.CidStore;
import com.ralnonor.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ralnonor.shoppingguide.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: a tab bar over a pager of the index screens. Keys go to the shown tab's key handler
 * first.
 */
public class IndexActivity extends FragmentActivity {

    /** A tab's static key handler: true when it took the key. */
    interface KeyHandler {
        /**
         * Returning false lets the activity's default key handling run.
         */
        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * This class only ever sets it to true, when the launch intent carries a push cid.
     */
    public static boolean isFromPush;

    private final List<Fragment> tabFragments = new ArrayList<>();
    /**
     * A null entry marks a tab without its own key handling.
     */
    private final List<KeyHandler> keyHandlers = new ArrayList<>();
    private HackyViewPager viewPager;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String pushCid = getIntent().getStringExtra("push_cid");
        if (pushCid != null) {
            CidStore.saveCid(this, pushCid);
            isFromPush = true;
        }
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tabs);
        // Must run after tabBar is found, because addTab adds each tab's view to it.
        addTabs();
        // A limit equal to the tab count keeps every tab fragment alive; with six tabs the limit
        // is 6.
        viewPager.setOffscreenPageLimit(tabFragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }
        });
        // Swipes update the tab highlight the same way tab taps do.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Highlights the first tab explicitly, since the listener does not fire for the page shown
        // first.
        selectTab(0);
    }

    private void addTabs() {
        addTab(getString(R.string.today_tab), IndexTodayNewsFragment.newInstance("today"), new KeyHandler() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                return IndexTodayNewsFragment.onKeyBack(keyCode, event);
            }
        });
        // A null handler sends this tab's keys straight to the default handling.
        addTab("9.9", new IndexNineNineFragment(), null);
        addTab(getString(R.string.every_rush_title), EveryRushFragment.newInstance("every_rush",
                System.getProperty(ApiClient.API_PROPERTY, "http://mapi.shopping.example/") + "files/every_rush_banner.png"), null);
        addTab("咚咚抢", IndexDdqFragment.newInstance("ddq"), new KeyHandler() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                return IndexDdqFragment.isNotBack(keyCode, event);
            }
        });
        // The editor-say fragment is given a fresh LinearLayout and TextView built here.
        addTab("小编说", IndexEditorSayFragment.newInstance("小编说", new LinearLayout(this), new TextView(this)), new KeyHandler() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                return IndexEditorSayFragment.onKeyDown(keyCode, event);
            }
        });
        addTab(getString(R.string.personal_tab), IndexPersonalFragment.newInstance("personal"), new KeyHandler() {
            @Override
            public boolean onKey(int keyCode, KeyEvent event) {
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            }
        });
    }

    private void addTab(String title, Fragment fragment, KeyHandler keyHandler) {
        // Read before adding, so it equals this tab's index in both lists and in the bar; the
        // third call gets 2.
        final int position = tabFragments.size();
        tabFragments.add(fragment);
        keyHandlers.add(keyHandler);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation, and the page listener then updates the highlight.
                viewPager.setCurrentItem(position, false);
            }
        });
        // Zero width with weight 1 shares the bar equally among all tabs.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Assumes every child of the bar is a TextView added by addTab.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_tab_selected : R.color.color_tab_normal));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int position = viewPager.getCurrentItem();
        // Guards against a pager position with no matching entry in the handler list.
        KeyHandler handler = position < keyHandlers.size() ? keyHandlers.get(position) : null;
        if (handler != null && handler.onKey(keyCode, event)) {
            return true;
        }
        // Reached when there is no handler or it declines, so, for example, back gets its default
        // behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
