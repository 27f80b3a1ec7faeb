/*
 * Turns the list of hourly-rush rounds into pager pages: each page is a new RushRoundFragment made
 * from the round's id and titled with the round's time. Because getItemPosition always answers
 * POSITION_NONE, setData makes the pager drop every page and build it again instead of keeping
 * fragments made for the old list.
 */
package com.ralnonor.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralnonor.shoppingguide.model.RushBuyRoundBean;
import com.ralnonor.shoppingguide.ui.fragment.RushRoundFragment;

import java.util.List;

/**
 * One page per hourly-rush round, each listing that round's goods.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it holds no fragment for the position, so each call
        // builds a new one from the round id alone.
        return RushRoundFragment.newInstance(rounds.get(position).getId());
    }

    @Override
    public int getCount() {
        return rounds.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // a new round list replaces every page
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rounds.get(position).getTime();
    }
}
