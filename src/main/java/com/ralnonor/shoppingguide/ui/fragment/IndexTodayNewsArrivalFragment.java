/*
 * Shows one tab of today's new arrivals as a two-column grid with pull-to-refresh. Loading and
 * list handling go to a NewsArrivalPresenter created in initPresenter. The presenter reaches the
 * views through the NewsArrivalView getters: some return this fragment's bound views, others the
 * float-button views held statically by IndexTodayNewsFragment. Loading waits in lazyLoad until
 * the fragment is both visible and has its view; the first pass builds the list and fetches data,
 * and later passes only report the scroll position. onVisible and onInvisible open and close a
 * page-statistics span.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.ralnonor.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.ralnonor.shoppingguide.ui.fragment.view.NewsArrivalView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.g;

/*
 *  今日上新
 */
public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener,
        NewsArrivalView {


    /**
     * Set true in lazyLoad and otherwise only written to the debug logs.
     */
    private boolean isOtherBuyTimerStart = false;

    /**
     * True while the tab is shown: set in lazyLoad and onVisible, cleared in onInvisible.
     */
    private boolean isShowTop = false;

    /**
     * Set true each time lazyLoad gets past its guard.
     */
    private boolean hasRequestedLoad = false;

    private NewsArrivalPresenter presenter;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;

    /**
     * Stores tag under the key "tag" in the fragment's arguments, which Android keeps across
     * recreation.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment pager) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;


        // The span is closed only when isPageStarted is true. The page name "首页" matches the
        // StatService.onPageStart call in onVisible.
        if (isPageStarted) {
            g.d();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void lazyLoad() {

        // Nothing happens until the fragment is visible and its view exists. initView sets
        // isViewCreated just before calling this, so any earlier call is a no-op.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }

        presenter.updatePosition(1);
        isOtherBuyTimerStart = true;
        hasRequestedLoad = true;

        isShowTop = true;

        // No adapter yet means this is the first load, so initList and loadData run. On later
        // visits the data is kept and the position is overwritten with the last visible item
        // index, e.g. 7 when rows up to index 7 are on screen.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.initList();
            presenter.loadData();
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }

    }

    @Override
    protected void initView() {

        recyclerNewsArrival.setHasFixedSize(true);

        // Column count 2 gives the two-column grid. The manager is kept in a field because
        // lazyLoad reads the last visible position from it.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));

        isViewCreated = true;

        // Runs only after isViewCreated is true and the layout manager is set, both of which
        // lazyLoad needs.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh call the presenter without a null check, so this must have run
        // before them.
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The float button views come from the parent IndexTodayNewsFragment through static
     * accessors, not from this fragment's own layout.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // super builds the content view, and binding afterwards fills the @Bind fields from it.
        // onDestroyView undoes this with ButterKnife.unbind.
        View view = super.onCreateView(inflater, group, savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The item and page listener callbacks below take no action on their events.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void clearTopState() {
        IndexTodayNewsFragment.clearTopState();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        isShowTop = true;
        // The stats tag is the class simple name plus a fixed suffix. StatService then opens the
        // "首页" span that onInvisible closes.
        String tag = getClass().getSimpleName();

        g.b(tag + "_cid=shangxin");
        StatService.onPageStart(activity.getApplicationContext(), "首页");
    }

    @Override
    public void onPageSelected(int position) {
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflates without attaching to group and stores the result in the inherited contentView
        // field.
        contentView = inflater.inflate(R.layout.fragment_today_news_arrival, group, false);
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh first refreshes the parent fragment, then reloads this list; unlike
        // lazyLoad, it does not call initList.
        IndexTodayNewsFragment.refreshFromPresenter();

        presenter.loadData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The bound views stay null from here until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause" + "-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
