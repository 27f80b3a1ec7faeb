/*
 * Shows one of two search fragments in the frame container, picked in onCreate from the launch
 * intent's EXTRA_ALL flag. The transaction commits synchronously, so the fragment is in place
 * before onStart runs. Only for the whole-network search, onStart then passes the intent's keyword
 * to that fragment and drops the reference. A later return to the screen therefore does not search
 * again.
 */
package com.ralnonor.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.ralnonor.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * Holds the search screens. Intent extras it reads:
 * {@link #EXTRA_HINT} (String, the word shown in the search bar and searched when the bar is left empty),
 * {@link #EXTRA_ALL} (boolean, true shows the whole-network search instead of the app's search) and
 * {@link #EXTRA_KEYWORD} (String, with {@link #EXTRA_ALL}: the word searched at once).
 */
public class SearchActivity extends FragmentActivity {

    public static final String EXTRA_HINT = "search_hint";
    public static final String EXTRA_ALL = "search_all";
    public static final String EXTRA_KEYWORD = "search_keyword";

    /**
     * Non-null only from onCreate until the first onStart, and only when EXTRA_ALL chose the
     * whole-network search.
     */
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Fragment fragment;
        if (getIntent().getBooleanExtra(EXTRA_ALL, false)) {
            allSearchFragment = AllSearchFragment.newInstance("all");
            fragment = allSearchFragment;
        } else {
            fragment = DtkSearchFragment.newInstance("search");
        }
        // replace, not add, so whatever already sits in the container is swapped out; commitNow
        // finishes the transaction before onCreate returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_search_container, fragment).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // the keyword is searched once, when the fragment's view exists
        if (allSearchFragment != null) {
            allSearchFragment.searchKeyword(getIntent().getStringExtra(EXTRA_KEYWORD));
            // Cleared so that a later onStart, after another screen covered this one, does not
            // hand the keyword over a second time.
            allSearchFragment = null;
        }
    }
}
