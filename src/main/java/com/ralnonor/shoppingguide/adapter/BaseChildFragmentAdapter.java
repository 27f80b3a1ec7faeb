/*
 * Feeds a view pager with a list of child fragments and a list of titles that match it by
 * position; setData swaps both and tells the pager to rebuild. The page count follows the fragment
 * list, so the title list must be at least as long, or getPageTitle throws from List.get.
 */
package com.ralnonor.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of child fragments, each titled by the name at its position.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Keeps the caller's lists as given, not copies, so titles.get(i) labels fragments.get(i).
     */
    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
