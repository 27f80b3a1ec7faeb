/*
 * Shows the today-news page: a title bar with a search entry, a tab strip over a HackyViewPager of
 * classify pages, a drop-down grid of classifies, a draggable float ad and a web effects layer.
 * Views come from two sources: @Bind fields that ButterKnife fills in onCreateView, and static
 * fields that createContentView finds by hand. A static TodayNewsPresenter, created in
 * initPresenter, loads tabs, titles, grid data, the float ad and web effects, and reads views back
 * through the TodayFragmentView getters. togglePopup animates the classify popup open and shut and
 * records the result in popState. jumpToPushedClassify moves the pager to the classify whose cid
 * CidStore holds.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.storage.prefs.CidStore;
import com.ralnonor.shoppingguide.model.db.Today_Classify;
import com.ralnonor.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;
import com.ralnonor.shoppingguide.ui.fragment.iview.TodayFragmentView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.widget.DragFloatView;
import com.ralnonor.shoppingguide.ui.widget.HackyViewPager;
import com.ralnonor.shoppingguide.ui.widget.XWebView;
import com.ralnonor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.b.g;

import java.util.List;

/**
 * Most views, the presenter and the popup state are static, so the static methods act on whichever
 * instance last ran createContentView and initPresenter. They need those to have run first.
 */
public class IndexTodayNewsFragment extends BaseFragment implements TodayFragmentView, View.OnClickListener {

    /**
     * Set in createContentView. The static jump and select paths dereference it without a null
     * check.
     */
    public static HackyViewPager viewPager;
    /**
     * Found in initView inside the custom tab layout that is inflated into the tab frame, and
     * handed to the presenter through getCustomTabLayout.
     */
    private CustomTabLayout customTabLayout;
    /**
     * Set by jumpToPushedClassify to whether a push jump was attempted, and reset to false in
     * onDestroyView.
     */
    public static boolean pendingPageJump = false;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;

    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;

    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * These float-button views are static and are looked up in createContentView. Other classes
     * reach them through the static getters below, which return null before any instance has
     * created its view.
     */
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }


    /**
     * Shared by all instances. Each initPresenter call replaces it, and the static refresh methods
     * call it without a null check.
     */
    private static TodayNewsPresenter presenter;

    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    /**
     * togglePopup calls reset on this before replacing it, so it must be non-null first. The
     * deploy-button click assigns it before it opens the popup.
     */
    private static Animation rotateAnimation;
    private static Animation popAnimation;
    private static Animation layoutDismissAnimation;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static int popState;//今日要闻分类弹出状态，0：关闭，1：弹出

    private static LinearLayout linearTitleTodayNew;

    /**
     * onVisible and onInvisible report through this interface, but only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    private VisibilityListener visibilityListener;

    /**
     * Reloads only the title bar info. The tab list and page data are left as they are.
     */
    public static void refreshFromPresenter() {
        presenter.loadTitleInfo();
    }

    /**
     * Reloads tabs first, then title info, then page data.
     */
    public static void refreshAllFromPresenter() {
        presenter.loadTabList();
        presenter.loadTitleInfo();
        presenter.loadPageData();
    }

    /**
     * Acts only when the popup layout exists and IndexActivity.isFromPush is set. Page 0 comes
     * before the classify pages, so a match at list index i selects page i+1. For example, if the
     * stored cid equals the cid at index 2, the pager moves to page 3. With no match, or an empty
     * list, it moves to page 0. If several entries share the cid, the last one wins.
     */
    public static void jumpToPushedClassify() {
        pendingPageJump = (layoutTodayPop != null && IndexActivity.isFromPush);

        if (pendingPageJump) {
            /* Collapse the popup in case it is open */
            togglePopup(false);

            List<Today_Classify> list = TodayNewsPresenter.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + list.size());

            int currentPage = 0;
            if (list != null && list.size() > 0) {
                String cid = CidStore.getCid(activity.getApplicationContext());
                for (int i=0; i<list.size(); i++) {
                    if (list.get(i).getCid().equals(cid)) {
                        currentPage = i+1;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing the flag here means later calls do nothing until isFromPush is set again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * The grid position is passed as the page index unchanged, after the popup is closed.
     */
    private void selectPage(int index) {
        togglePopup(false);
        viewPager.setCurrentItem(index, true);
    }

    /**
     * 展示/关闭要闻分类页面的弹出菜单
     *
     * @param show 是否展示
     */
    private static void togglePopup(boolean show) {
        // Opening replaces the rotate animation with the 0 to 180 degree one, shows the popup
        // layout and animates the grid in. It shows the chosen-type label and sets popState to 1.
        if (show) {
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//0~180度动画
            imgTodayDeploy.startAnimation(rotateAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Closing is done only while the popup is shown. Otherwise nothing changes, popState
            // included, so repeated close calls are harmless.
            if (layoutTodayPop.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);//180~360度动画
                imgTodayDeploy.startAnimation(rotateAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnimation);
                layoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout stays visible until the dismiss animation ends, so the grid can be
                // seen sliding out. The chosen-type label is hidden as soon as the animation
                // starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        /**在关闭动画结束后，再移除遮罩层*/
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState becomes 0 at once, before the dismiss animation has finished.
                popState = 0;
            }
        }
    }

    /**
     * Closes the classify popup (the arrival page calls it through its view).
     */
    public static void clearTopState() {
        togglePopup(false);
    }

    /**
     * Returns true for any key other than back, because handled starts as true. For back, it
     * closes the popup and returns true if the popup is shown. Otherwise it returns false, so the
     * caller can handle the key.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**监听手机返回键*/
            if (layoutTodayPop.isShown()) {
                handled = true;
                togglePopup(false);
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * 设置今日要闻分类弹出列表的数据和点击事件
     */
    private void setupDeployGrid() {
        // Runs each time the popup opens, so grid data is reloaded and the item listener is set
        // anew. Tapping an item also hides the float button.
        presenter.loadDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Replaces the shared static presenter, so the static methods then drive this instance.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static view fields below are looked up from this contentView, not through @Bind.
        contentView = inflater.inflate(R.layout.fragment_index_today, container, false);

        /* IndexTodayNewsFragment contains a HackyViewPager */
        viewPager = (HackyViewPager) contentView.findViewById(R.id.viewpager);
        // Each lookup overwrites the static field, so the last instance to create its view owns
        // these references.
        layoutTodayPop = (LinearLayout) contentView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) contentView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) contentView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) contentView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = contentView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) contentView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) contentView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) contentView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) contentView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) contentView.findViewById(R.id.linear_title_today_new);
        viewCutLine = contentView.findViewById(R.id.view_cut_line);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view. ButterKnife binds the @Bind fields on that view, so
        // those fields stay null until this call returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    protected void initView() {
        // Inflates the custom tab layout into the tab frame without attaching it, adds it
        // explicitly, then finds the CustomTabLayout inside it.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // Asks the presenter for tabs, title info, the float ad and web effects. Page data is not
        // loaded here.
        presenter.loadTabList();
        presenter.loadTitleInfo();
        presenter.loadFloatAd();

        presenter.loadWebEffects();

        linearTitleTodayRec.setOnClickListener(this);

        // popState is static, so each new view starts it over as closed.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**点击遮罩层关闭弹出菜单*/
                togglePopup(false);
            }
        });
        // Assigns rotateAnimation before togglePopup runs, so the reset inside togglePopup has an
        // animation to act on. popState 0 loads the grid and opens the popup, and popState 1
        // closes it.
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**监听要闻按钮*/
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);//0~180度动画
                imgTodayDeploy.setAnimation(rotateAnimation);
                if (popState == 0) {
                    setupDeployGrid();
                    /**展示要闻页面弹出菜单*/
                    togglePopup(true);
                } else if (popState == 1) {
                    /**关闭要闻页面弹出菜单*/
                    togglePopup(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        /* Set transparent background for the WebView */
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);
        // Progress is ignored, and titles take the default handling.
        web_wg_index_effects.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * 点击跳转到搜索框
     */
    private void onSearchClicked() {
        g.a(activity, "linear_click_index_to_search", "index_to_search");
        // Closes the popup before the presenter opens search, so it is not left open on return.
        togglePopup(false);
        presenter.toSearch();
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the @Bind fields are null, the stored cid is overwritten with "-1" and
        // pendingPageJump is cleared.
        super.onDestroyView();
        ButterKnife.unbind(this);
        CidStore.saveCid(activity.getApplicationContext(), "-1");
        pendingPageJump = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    /**
     * Stores the tag in the fragment arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        // Reports true to the listener when the page becomes visible, if a listener is set.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Logs the end only if isPageStarted, a field of the base fragment, is set.
        if (isPageStarted) {
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search row is handled here; clicks on any other id are ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
        }
    }

    /**
     * The getters below make up the TodayFragmentView side that the presenter uses to reach this
     * fragment's views.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public TextView getTvTitleTodayHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    /**
     * Returns the static grid, which may belong to whichever instance last created its view.
     */
    @Override
    public GridView getDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public XWebView getWebEffects() {
        return web_wg_index_effects;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }
}
