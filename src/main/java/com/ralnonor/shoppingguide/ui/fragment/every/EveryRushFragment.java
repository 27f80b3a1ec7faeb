/*
 * Shows a banner image above a two-page pager of goods lists, with two header views acting as its
 * tabs. createContentView inflates the layout, stores the pager, cut line and swipe layout in
 * static fields and reads the banner URL. initView then creates the two child lists, fills the
 * adapter, styles the headers and hooks clicks and page changes so both paths select the same tab.
 * The static fields are shared with the child lists, which stop the refresh spinner and switch
 * pages through them, so they reach the instance whose view was created last. Pull-to-refresh
 * starts disabled and is enabled by the first child's scroll listener, and onRefresh routes each
 * refresh to the current page.
 */
package com.ralnonor.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.ralnonor.shoppingguide.ui.fragment.NineNineListFragment;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.util.common.PositionHelper;
import com.ralnonor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

	/**
	 * Set true in onVisible but cleared in onInvisible only when isPageStarted is true.
	 */
	public static boolean visible = false;
	@Bind(R.id.iv_every_rushing_banner)
	ImageView iv_every_rushing_banner;
	/**
	 * Static so setPage and the child fragments can reach it without a reference. It is assigned
	 * in createContentView, and each new instance overwrites it.
	 */
	static ViewPager viewPager;

	@Bind(R.id.linear_rushing_base)
	LinearLayout linear_rushing_base;
	@Bind(R.id.iv_rushing_icon)
	ImageView iv_rushing_icon;
	@Bind(R.id.tv_rushing_title)
	TextView tv_rushing_title;

	@Bind(R.id.linear_to_rush_base)
	LinearLayout linear_to_rush_base;
	@Bind(R.id.iv_to_rush_icon)
	ImageView iv_to_rush_icon;
	@Bind(R.id.tv_to_rush_title)
	TextView tv_to_rush_title;

	private String bannerUrl;

	/**
	 * Static and shared with the child list fragments, which stop the spinner and toggle refresh
	 * from their own callbacks. It is null until createContentView has run.
	 */
	protected static SwipeToLoadLayout swipeLayout;
	/**
	 * Read by EveryRushListIngFragment1120's scroll listener, which converts its on-screen
	 * position to dp to decide whether pull-to-refresh may be enabled.
	 */
	protected static View cutLineView;

	private BaseChildFragmentAdapter pagerAdapter;
	private String[] tabNames;
	/**
	 * Index order matters: position 0 must be EveryRushListIngFragment1120 and position 1
	 * EveryRushListReadyFragment1120, matching onPageSelected, selectTab and onRefresh.
	 */
	private List<BaseChildFragment> childFragments = new ArrayList<>();

	/**
	 * Only "banner" is read in this class (in createContentView, as the banner image URL).
	 */
	public static EveryRushFragment newInstance(String tag, String banner) {
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putString("banner", banner);
		EveryRushFragment fragment = new EveryRushFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// super.onCreateView has to run first because it produces the view that ButterKnife binds.
		// The @Bind fields stay null until this returns.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	/**
	 * 切换 Viewpager
	 *
	 * @param page
	 */
	public static void setPage(int page) {
		// Requires createContentView to have run on some instance, because viewPager is null before that.
		viewPager.setCurrentItem(page);
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		visible = true;
		LogUtil.debug("EveryRushFragment_onVisible---START->限时抢");
		// StatService gets a page start under a fixed page name here, and onInvisible reports the
		// matching end under the same name.
		StatService.onPageStart(context.getApplicationContext(), "每日半价-限时抢");
		NineNineListFragment.onStaticInit();
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
		if (isPageStarted) {
			LogUtil.debug("EveryRushFragment_onInvisible--END-->限时抢");
			visible = false;
			StatService.onPageEnd(context.getApplicationContext(), "每日半价-限时抢");
		}
	}

	@Override
	protected void lazyLoad() {
	}


	@Override
	public void onClearData() {

	}

	@Override
	protected void initView() {
		// Refresh starts off, and only the first child's scroll listener turns it on, once that
		// list shows its first item and the cut line sits low enough on screen.
		swipeLayout.setRefreshEnabled(false);
		tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
		childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
		childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

		// The names from nine_nine_tab_name and childFragments go to the adapter as two parallel
		// lists, matched index for index.
		pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
		List<String> list = Arrays.asList(tabNames);
		pagerAdapter.setData(list, childFragments);
		viewPager.setAdapter(pagerAdapter);
		// With only two pages, a limit of 2 keeps both child fragments attached while either one
		// is shown, so swiping does not destroy and rebuild them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Swipes restyle the headers here: position 0 selects the linear_rushing_base
				// header, and any other position selects linear_to_rush_base.
				if (position == 0) {
					selectRushingTab();
				} else {
					selectReadyTab();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(1);
			}
		});


		linear_rushing_base.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectTab(0);
			}
		});
		// selectTab also styles the headers itself, because setCurrentItem does not report
		// onPageSelected when the page does not change, as in this first call for page 0.
		selectTab(0);

		// bannerUrl comes from createContentView, which must therefore run before initView.
		Glide.with(getContext()).load(bannerUrl).into(iv_every_rushing_banner);
		swipeLayout.setOnRefreshListener(this);
	}

	/**
	 * Used by both header clicks and by the initial selection. It moves the pager and restyles the
	 * headers even if the page was already current.
	 */
	private void selectTab(int position) {
		viewPager.setCurrentItem(position);
		if (position == 0) {
			selectRushingTab();
		} else {
			selectReadyTab();
		}
	}

	/**
	 * Marks linear_rushing_base as selected: it grows to 40 dp and takes the selected background,
	 * icon and text color, while linear_to_rush_base shrinks to 35 dp and takes the normal ones.
	 * selectReadyTab is the exact mirror, so the two methods must be changed together to keep the
	 * headers consistent.
	 */
	private void selectRushingTab() {
		linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
		// The cast to LinearLayout.LayoutParams holds only while both headers are children of a
		// LinearLayout in fragment_every_rushing.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
		lp.height = PositionHelper.dpToPx(context.getApplicationContext(), 40.0);
		linear_rushing_base.setLayoutParams(lp);

		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
		lp2.height = PositionHelper.dpToPx(context.getApplicationContext(), 35.0);
		linear_to_rush_base.setLayoutParams(lp2);
		linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

		iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
		iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
		tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
		tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
	}

	private void selectReadyTab() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
		lp.height = PositionHelper.dpToPx(context.getApplicationContext(), 35.0);
		linear_rushing_base.setLayoutParams(lp);

		LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
		lp2.height = PositionHelper.dpToPx(context.getApplicationContext(), 40.0);
		linear_to_rush_base.setLayoutParams(lp2);

		linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
		linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
		iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
		iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
		tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
		tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
	}

	@Override
	protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must assign contentView and all three static views, because initView and the child
		// fragments use them.
		contentView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
		viewPager = (ViewPager) contentView.findViewById(R.id.vp_every_rushing);
		cutLineView = contentView.findViewById(R.id.view_cut_line);
		swipeLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
		bannerUrl = getArguments().getString("banner");


	}

	@Override
	public void onClick(View v) {
	}


	@Override
	public void onRefresh() {
		// Page 0 rebuilds through refreshData, which creates a new adapter and reloads. Page 1
		// reloads through its static refreshAll. Any other position does nothing.
		switch (viewPager.getCurrentItem()) {
			case 0:
				childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
				childFragments.get(viewPager.getCurrentItem()).refreshData();
				break;
			case 1:
				EveryRushListReadyFragment1120.refreshAll();
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.debug("EveryRushFragment_onStart---->限时抢");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.debug("EveryRushFragment_onResume---->限时抢");

	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.debug("EveryRushFragment_onPause---->限时抢");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls every @Bind field through the binder's unbind, so the header-styling
		// methods must not run after this.
		ButterKnife.unbind(this);
	}
}
