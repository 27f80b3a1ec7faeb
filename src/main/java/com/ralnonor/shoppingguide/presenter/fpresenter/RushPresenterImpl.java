/*
 * Fetches today's rush rounds through an Rx call that runs off the main thread and reports back on
 * it. A good reply turns each round into a tab, with its time as the title and its state as the
 * subtitle, and hands the rounds and tabs to IndexDdqFragment. That fragment's pager then jumps to
 * the round in progress. A failed or rejected reply shows the error layout, whose reload button
 * runs the load again. The loaded rounds are kept so that later tab selections can colour the
 * background from the chosen round's state.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.RushBuyRoundBean;
import com.ralnonor.shoppingguide.model.response.ResponseRushRounds;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.RushPresenter;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.ralnonor.shoppingguide.ui.fragment.view.RushTabView;
import com.ralnonor.shoppingguide.ui.widget.tablayout.TabItem;
import com.ralnonor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Asks "ddq/rounds" for today's rounds, makes a tab per round (time over state) and shows the
 * round in progress; the tab background takes the colour of the chosen round's state.
 */
public class RushPresenterImpl implements RushPresenter {

    /**
     * A round's getState() value is used directly as the index into both arrays, so the two must
     * stay in the same order and a state must fall within 0 to 2.
     */
    private static final int[] STATE_NAMES = {R.string.ddq_state_ended, R.string.ddq_state_ing, R.string.ddq_state_upcoming};
    private static final int[] STATE_COLORS = {R.color.color_ddq_ended, R.color.color_ddq_ing, R.color.color_ddq_upcoming};

    private final RushTabView view;
    /**
     * Starts empty, so styleTabBackground does nothing until a load succeeds.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();

    public RushPresenterImpl(RushTabView view) {
        this.view = view;
    }

    @Override
    public void loadRounds() {
        // Resets to the loading state first, so a retry from the error layout's reload button
        // hides the old error.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestParams.encode("ddq/rounds"));
        ApiClient.create("http://mapi.shopping.example/").getRushRounds(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushRounds>() {
                    @Override
                    public void call(ResponseRushRounds response) {
                        // Only status 0 with a non-null list counts as success; a null list is
                        // treated like a rejected call.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            showRounds(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("RushPresenterImpl_loadRounds--> " + throwable);
                        showError();
                    }
                });
    }

    /**
     * Keeps the list in rounds so that onTabSelected can later look up a round's state by tab
     * position.
     */
    private void showRounds(List<RushBuyRoundBean> roundList) {
        rounds = roundList;
        List<TabItem> tabs = new ArrayList<>();
        // Stays 0 when no round is in progress; if several are, the last one wins, e.g. states [0,
        // 1, 1] give current 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            TabItem tab = new TabItem();
            tab.setTitle(rounds.get(i).getTime());
            tab.setSubTitle(view.getHostActivity().getString(STATE_NAMES[rounds.get(i).getState()]));
            tabs.add(tab);
            if (rounds.get(i).getState() == RushBuyRoundBean.STATE_ING) {
                current = i;
            }
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        IndexDdqFragment.updateRounds(rounds, tabs);
        // The false argument jumps straight to the page without animating the scroll.
        IndexDdqFragment.getViewPager().setCurrentItem(current, false);
        // Colours the background for the round selected here, since the loop above only picks the
        // position.
        styleTabBackground(current);
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Replaces any earlier listener, so repeated failures leave exactly one reload action.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRounds();
            }
        });
    }

    @Override
    public void onTabSelected(int position, String title) {
        styleTabBackground(position);
    }

    private void styleTabBackground(int position) {
        // Positions past the loaded rounds, such as any position while rounds is empty, leave the
        // background unchanged.
        if (position < rounds.size()) {
            view.getTabBackground().setBackgroundResource(STATE_COLORS[rounds.get(position).getState()]);
        }
    }
}
