/*
 * Shows a two-page product list screen. A custom tab strip is inflated into the tab frame and
 * linked to a ViewPager whose pages are list fragments named from a string array. onCreateView
 * gets the view from the superclass and then binds the annotated fields, so initView, which uses
 * tab and viewpager, only works after that binding. createContentView stores the floating-button
 * views in static fields that other classes read through the static getters. The static tabVisible
 * flag is set in onVisible and cleared in onInvisible.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ralnonor.shoppingguide.ui.fragment.NineNineListFragment;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralnonor.shoppingguide.ui.widget.tablayout.TabItem;
import com.ralnonor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 九块九
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    // 自定义Tab布局
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Filled by the ViewBinder during ButterKnife.bind and set back to null by ButterKnife.unbind.
     */
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    // ITEM Tab 悬浮Layout
    private static RelativeLayout floatBtnLayout;
    // 自定义选项卡Layout
    private CustomTabLayout tabLayout;
    // 选项卡标题数组
    private String[] tabNames;
    // columns Tab栈集合
    private List<TabItem> tabItems = new ArrayList<>();
    // ViewPager
    private BaseChildFragmentAdapter pagerAdapter;
    /**
     * Each entry is matched to a tab title by position and handed to the pager adapter in that
     * order.
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    // Tab 是否可见
    public static boolean tabVisible = false;
    // 当前商品总数
    private static TextView currentNumText;
    // 商品总数总量
    private static TextView totalNumText;
    // 商品悬浮按钮Layout
    private static LinearLayout floatBtnNumLayout;
    // 置顶悬浮按钮Layout
    private static LinearLayout floatBtnToTopLayout;

    /**
     * These views live in static fields, so each getter returns the view from the most recently
     * created instance, or null before createContentView has run.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // tabVisible is set on every onVisible but cleared here only when isPageStarted is set.
        if (isPageStarted) {
            LogUtil.debug("IndexNineNineFragment_onInvisible---END->tab_nine");
            tabVisible = false;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout
                .layout_indicator_tab_nine, tab, false));
        // 选项卡初始化与实例化
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The array needs at least two entries, because the next lines read index 0 and index 1.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // 初始化子分类列表数据
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // 自定义选项卡
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        // Arrays.asList returns a fixed-size list backed by tabNames, so the adapter and the loop
        // below share the same title order.
        List<String> columnsNameList = Arrays.asList(tabNames);
        pagerAdapter.setData(columnsNameList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // 初始化选项标题
        for (String s : columnsNameList) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(s);
            tabItems.add(tabItem);
        }

        // Runs after setAdapter so the tab strip sees a ViewPager that already has its pages.
        tabLayout.setupWithViewPager(viewpager, tabItems);
        // 预加载子Fragment
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onReload() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before binding, because the ViewBinder searches it for each id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Static, so the value is shared across every instance and read without an instance
        // reference.
        tabVisible = true;
        LogUtil.debug("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.debug("STAT_LOG_TAG-->");
        // Runs each time this page becomes visible, not just the first time.
        NineNineListFragment.onStaticInit();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All five lookups below search this newly inflated layout.
        contentView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        // Each new instance overwrites these static fields, so the getters return the views of the
        // latest instance.
        currentNumText = (TextView) contentView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) contentView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) contentView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four bound fields back to null, so code that runs after onDestroyView must not
        // use tab, viewpager, linearTab or viewCutLine.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexNineNineFragment_onPause---->tab_nine");
    }


}
