/*
 * Shows the hourly rush-buy rounds as pages of a view pager under a custom tab strip, with loading
 * and error layouts. createContentView finds the pager and tab container, initPresenter creates
 * the presenter, and initView sets the title, gives the pager an empty adapter and asks the
 * presenter to load rounds. New round data and tab items come in through the static updateRounds,
 * which fills the adapter and ties the tab strip to the pager. Page selections go back to the
 * presenter with the tab's title. The getters expose the views to the presenter through
 * RushTabView, and page statistics start and end with visibility.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ralnonor.shoppingguide.adapter.DdqFragmentAdapter;
import com.ralnonor.shoppingguide.model.RushBuyRoundBean;
import com.ralnonor.shoppingguide.presenter.fpresenter.RushPresenterImpl;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.RushPresenter;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.fragment.view.RushTabView;
import com.ralnonor.shoppingguide.ui.widget.HackyViewPager;
import com.ralnonor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralnonor.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购Fragment
 */
public class IndexDdqFragment extends BaseFragment implements RushTabView {

    /**
     * These views are static, so the static methods act on the views of the most recently created
     * instance. They are let go with the view.
     */
    static HackyViewPager viewPager;//抢购viewpager
    /**
     * Holds the tab strip; setupTabs looks up the tab layout inside it.
     */
    static FrameLayout tabContainer;
    /**
     * Null until initView runs and again after the view is destroyed; updateRounds checks for
     * this.
     */
    static DdqFragmentAdapter adapter;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    /**
     * Set by setupTabs, not by ButterKnife.
     */
    static CustomTabLayout customTabLayout;
    private String title = "Title";
    /**
     * Replaced by every setupTabs call. The page listener reads titles from it by position, so it
     * needs an entry for each page that can be selected.
     */
    public static List<TabItem> tabItems = new ArrayList<>();
    private RushPresenter presenter;

    /**
     * Returns null while no view exists.
     */
    public static HackyViewPager getViewPager() {
        return viewPager;
    }

    // 设置Tabs
    public static void setupTabs(List<TabItem> tabList) {
        // tabContainer and viewPager must already be set by createContentView; otherwise this throws.
        tabItems = tabList;
        customTabLayout = (CustomTabLayout) tabContainer.findViewById(com.dataoke
                .shoppingguide.app819286.R.id.custom_smart_text_tab_rush_hour);
        // Ties the tab strip to the pager using the given tab list.
        customTabLayout.setupWithViewPager(viewPager, tabList);
    }

    // 数据刷新
    public static void updateRounds(List<RushBuyRoundBean> roundList, List<TabItem> tabItemList) {
        // Before initView creates the adapter, the whole update is dropped, including the tabs.
        if (adapter != null) {
            adapter.setData(roundList);
            setupTabs(tabItemList);
        }
    }

    // 返回键以外的按键返回true
    public static boolean isNotBack(int keyCode, KeyEvent event) {
        // Example: KEYCODE_BACK gives false and any other key code gives true; the event is not
        // read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is kept in the arguments Bundle.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is sent only when isPageStarted is set, matching the onPageStart in onVisible.
        if (isPageStarted) {
            StatService.onPageEnd(activity.getApplicationContext(), "咚咚抢");
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        // The default title is replaced here before it is shown.
        title = "整点限时抢-咚咚抢";
        this.tvTitleRushBuy.setText(title);//设置主标题
        List<RushBuyRoundBean> roundBeanList = new ArrayList<>();
        // Starts empty; updateRounds fills it later through setData.
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), roundBeanList);
        viewPager.setAdapter(adapter);
        // Rounds are requested before the page listener is added.
        presenter.loadRounds();
        // 页面切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes tabItems directly, so a selection needs setupTabs to have
                // supplied the tabs first.
                presenter.onTabSelected(position, tabItems.get(position).getTitle());
            }
        });
    }

    @Override
    public void initPresenter() {
        // initView dereferences presenter, so this must run before it.
        presenter = new RushPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields listed in the ViewBinder; ButterKnife.unbind in onDestroyView undoes
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Uses the same page name as onPageEnd, so the two calls pair up.
        StatService.onPageStart(activity.getApplicationContext(), "咚咚抢");
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the static pager and tab container, which initView and setupTabs need.
        contentView = inflater.inflate(com.dataoke.shoppingguide.app819286.R.layout.fragment_index_ddq, container, false);
        viewPager = (HackyViewPager) contentView.findViewById(com.dataoke.shoppingguide.app819286.R.id.viewpager);
        tabContainer = (FrameLayout) contentView.findViewById(com.dataoke.shoppingguide.app819286.R.id.tab);
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The statics would keep this view tree and its activity alive.
        viewPager = null;
        tabContainer = null;
        adapter = null;
        // tabItems is not cleared here, so it keeps the last tab list for the next instance.
        customTabLayout = null;
    }
}
