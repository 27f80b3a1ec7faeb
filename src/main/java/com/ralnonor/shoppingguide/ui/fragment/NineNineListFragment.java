/*
 * Shows one category of the 9.9 section as a two-column grid with a sort-order bar,
 * pull-to-refresh, an error-reload panel and a loading panel. The category comes from the
 * "category_tag" argument read in createContentView. A ListPresenter created in initPresenter does
 * the loading through the NineNineView getters, which return this fragment's views and the
 * float-button views held statically by IndexNineNineFragment. lazyLoad builds and fills the list
 * the first time the fragment is both visible and has its view, and only updates the position
 * after that. onVisible and onInvisible open and close a statistics span named after the category.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.ralnonor.shoppingguide.presenter.fpresenter.ListPresenterImpl;
import com.ralnonor.shoppingguide.ui.fragment.view.NineNineView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.ralnonor.shoppingguide.ui.widget.BetterRecyclerView;
import com.ralnonor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ralnonor.shoppingguide.util.PageNames;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.g;

/*
 * 首页 9.9 子列表
 */
public class NineNineListFragment extends BaseChildFragment implements
        OnRefreshListener, OnItemClickListener, NineNineView {

    /**
     * Prefix for every debug line and for the statistics tag. It is static, so all instances share
     * it.
     */
    private static String logTag = NineNineListFragment.class.getSimpleName();

    /**
     * Stays empty unless the argument holds a non-empty string. It is also passed to PageNames and
     * returned to the presenter.
     */
    private String categoryTag = "";

    private ListPresenter presenter;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager layoutManager;

    public static void onStaticInit() {
    }

    /**
     * Each category needs its own instance. The tag is stored in the arguments so it survives
     * recreation.
     */
    public static NineNineListFragment newInstance(String category_tag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", category_tag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The span is closed only if isPageStarted is true. The page name is built the same way as
        // in onVisible, so the start and end calls match.
        if (isPageStarted) {
            LogUtil.debug(logTag + "_onInvisible-" + "-isVisible-->" + IndexNineNineFragment.tabVisible);
            LogUtil.debug(logTag + "_onInvisible-" + "-category_tag-->" + categoryTag);

            g.d();
            String pageName = PageNames.getPageName("f_nine", categoryTag);
            StatService.onPageEnd(activity.getApplicationContext(), pageName);

        }
    }

    @Override
    public void onClearData() {
    }

    @Override
    protected void lazyLoad() {

        // Returns until the fragment is both visible and view-created. initView sets isViewCreated
        // right before calling this.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }

        LogUtil.debug(logTag + "_lazyLoad--category_tag-->" + categoryTag);

        presenter.updatePosition(1);

        // The first load also needs an attached activity. Without one, this call loads nothing and
        // the next call tries again.
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                presenter.initList();
                // The first load passes LOAD_FIRST; a pull-to-refresh passes LOAD_REFRESH instead.
                presenter.loadData(ListPresenterImpl.LOAD_FIRST);
            }
        } else {
            // Later visits keep the data and report the count of items up to the last visible one:
            // a last visible index of 5 gives 6.
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
        }
    }


    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float button views belong to the parent
        // IndexNineNineFragment and are reached statically.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Binds after super has produced the view. onDestroyView undoes this with
        // ButterKnife.unbind.
        View view = super.onCreateView(inflater, group, savedInstanceState);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The item-click, attach and activity-created callbacks do nothing beyond the superclass.
     */
    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexNineNineFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);

        // Two columns. The manager is kept in a field because lazyLoad reads the last visible
        // position from it.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        isViewCreated = true;
        // Runs after isViewCreated and the layout manager are set; the refresh listener is
        // attached only afterwards.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh call the presenter without a null check, so this must have run
        // before them.
        presenter = new ListPresenterImpl(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.debug(logTag + "_onVisible-" + "-isVisible-->" + IndexNineNineFragment.tabVisible);
        LogUtil.debug(logTag + "_onVisible-" + "-category_tag-->" + categoryTag);

        // Opens the span that onInvisible closes, named by PageNames from "f_nine" and the
        // category.
        g.b(logTag + "_categoryTag=" + categoryTag);
        String pageName = PageNames.getPageName("f_nine", categoryTag);
        StatService.onPageStart(activity.getApplicationContext(), pageName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_nine_nine_list, group, false);

        // getArguments is assumed non-null, as newInstance always sets it. A null or empty tag
        // keeps the default empty string.
        String string = getArguments().getString("category_tag");

        if (!TextUtils.isEmpty(string))
            categoryTag = string;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads with LOAD_REFRESH and, unlike the first load, does not call initList.
        presenter.loadData(ListPresenterImpl.LOAD_REFRESH);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug(logTag + "_onStart--category_tag-->" + categoryTag);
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
        LogUtil.debug(logTag + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug(logTag + "_onPause--category_tag-->" + categoryTag);
    }

}
