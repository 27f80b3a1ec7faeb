/*
 * Shows the goods list for the first page of EveryRushFragment's pager, each item with its own
 * countdown. initView sets up the list and calls loadData, which cancels running timers and any
 * load in flight, requests the list on an io thread and passes a status-0 answer to showGoods.
 * showGoods derives each item's round label and remaining time, hands the list to the adapter and
 * starts one CountDown per item; each tick writes back into rushingGoods. The class reads
 * EveryRushFragment's static swipeLayout and cutLineView, so the parent's createContentView must
 * run first.
 */
package com.ralnonor.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.model.EveryRushGoodsBean;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRush;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.util.CountDown;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.common.PositionHelper;
import com.ralnonor.shoppingguide.util.view.ViewUtil;
import com.ralnonor.shoppingguide.util.date.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {
	private LinearLayoutManager layoutManager;
	private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
	@Bind(R.id.swipe_target)
	RecyclerView recyclerGoodsList;
	private List<EveryRushGoodsBean> rushingGoods = new ArrayList<>();
	private RecHalfFareIngListAdapter1120 adapter;
	/**
	 * Static, so it holds only the view of the instance that set it last; onActivityCreated
	 * assigns it and onDestroyView clears it.
	 */
	protected static View rootView;

	/**
	 * Holds one CountDown per entry of rushingGoods, in the same order, since each timer writes to
	 * the item at its own index.
	 */
	List<CountDown> countDowns = new ArrayList<>();
	/**
	 * The load in flight. A new load drops it, so only the newest answer starts timers; it stops
	 * with the view too.
	 */
	private Subscription loading;


	/**
	 * 获取一个 EveryRushListIngFragment1120 的实例
	 *
	 * @return EveryRushListIngFragment1120
	 */
	public static EveryRushListIngFragment1120 newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("typeString", type);
		EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		recyclerGoodsList.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerGoodsList.setLayoutManager(layoutManager);
		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
		adapter = new RecHalfFareIngListAdapter1120(this, getContext(), rushingGoods);
		recyclerGoodsList.setAdapter(adapter);
		recyclerGoodsList.addOnScrollListener(new ScrollListener());

		// Loading does not wait for visibility: lazyLoad is empty, and loadData runs as soon as
		// the view is set up.
		isViewCreated = true;
		lazyLoad();
		loadData();
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void onVisible() {
		super.onVisible();
	}

	@Override
	protected void onInvisible() {
		super.onInvisible();
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public void refreshData() {
		// Swaps in a fresh empty list and adapter before reloading, so old rows disappear at once
		// instead of staying until the answer arrives.
		refreshView(true);
		rushingGoods = new ArrayList<>();
		adapter = new RecHalfFareIngListAdapter1120(this, getContext(), rushingGoods);
		recyclerGoodsList.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// Timers are cancelled before the new list arrives because each one writes into
		// rushingGoods by index and would otherwise update an item of the replaced list, or an
		// index that no longer exists.
		if (countDowns.size() > 0) {
			for (CountDown countDown : countDowns) {
				countDown.cancel();
			}
			countDowns = new ArrayList<>();
		}
		if (loading != null) {
			loading.unsubscribe();
		}

		Map<String, Object> map = new HashMap<>();
		map.put("r", RequestParams.encode("ddq/every"));
		map.put("rob", RequestParams.encode("1"));
		map.put("type", RequestParams.encode("1"));
		// subscribeOn io and observeOn mainThread keep the network call off the UI thread while
		// both callbacks run on it, where the swipe layout and the adapter can be touched.
		loading = ApiClient.create("http://mapi.shopping.example/").getEveryRushList(RequestParams.build(map, context)).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRush>() {
			@Override
			public void call(ResponseEveryRush everyRush) {
				if (everyRush != null && everyRush.getStatus() == 0) {
					EveryRushFragment.swipeLayout.setRefreshing(false);
					goodsList = everyRush.getData();
					showGoods(goodsList);
				}
			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable throwable) {
				EveryRushFragment.swipeLayout.setRefreshing(false);
				throwable.printStackTrace();
			}
		});
	}

	private CountDown createCountDown(final EveryRushGoodsBean goodsBean, final int position) {
		// countTime is multiplied by 1000 here, and onTick divides the remaining value by 1000
		// again, so countTime keeps its unit. For example, a countTime of 90 starts the timer at
		// 90000, and a tick at 45000 stores 45.
		long key = 1000L * goodsBean.getCountTime();
		CountDown countDown = new CountDown(key, 10L) {
			@Override
			public void onFinish() {
				adapter.onCountFinished();
			}

			@Override
			public void onTick(long milles) {
				// position is the index captured when the timer was made, so rushingGoods must
				// still be the list these timers were built from.
				rushingGoods.get(position).setCountTime(milles / 1000L);
				refreshView(true);
				adapter.refreshCountTime();
			}
		};
		countDown.start();
		return countDown;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView() returns the view only after onCreateView has returned, so this is where the
		// static rootView gets the fragment's real view.
		rootView = getView();
	}

	@Override
	protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, rootView);
		EveryRushListIngFragment1120.rootView = getView();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Leaving the screen stops the load and the timers, which would otherwise keep ticking and
		// keep this fragment and its views alive.
		loading.unsubscribe();
		for (CountDown countDown : countDowns) {
			countDown.cancel();
		}
		rootView = null;
	}

	private void showGoods(List<EveryRushGoodsBean> goodsList) {
		List<EveryRushGoodsBean> goodsBeanList = new ArrayList<>();
		for (EveryRushGoodsBean goodsInfo : goodsList) {
			// The round label is the five characters that end three before the end of start_time:
			// a value ending in 10:00:00 gives 10:00. start_time needs at least eight characters,
			// or substring throws.
			goodsInfo.setRushRoundTag(goodsInfo.getStart_time().substring(goodsInfo.getStart_time().length() - 8, goodsInfo.getStart_time().length() - 3));
			long startLong = DateUtil.toTimestamp(goodsInfo.getStart_time());
			LogUtil.debug("EveryRushListIngFragment1120_formatToShortData---Start_time->" + goodsInfo.getStart_time());
			LogUtil.debug("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + goodsInfo.getQiang_sort());
			long sortLong = DateUtil.toDuration(goodsInfo.getQiang_sort());
			goodsInfo.setCountTag(10000002);
			// Remaining time is the start plus the qiang_sort duration minus the server time, so
			// it is measured against the server's clock rather than the device's. All three values
			// must share the unit that createCountDown expects for countTime.
			long countLong = (startLong + sortLong - goodsInfo.getServer_time());
			LogUtil.debug("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countLong);
			goodsInfo.setCountTime(countLong);
			goodsBeanList.add(goodsInfo);
		}

		rushingGoods = goodsBeanList;
		// An empty answer leaves the adapter's list as it was and moves the parent pager to its
		// second page through the static setPage.
		if (rushingGoods.size() > 0) {
			adapter.setGoodsList(rushingGoods);
		} else {
			EveryRushFragment.setPage(1);
		}
		for (int i = 0; i < rushingGoods.size(); i++) {
			countDowns.add(createCountDown(rushingGoods.get(i), i));
		}
		adapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				openGoodsLink(adapter.getItem(position).getId());
			}
		});
	}

	private void onPageChanged(int position) {
	}

	class ScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView rvGoodsList, int newState) {
			super.onScrollStateChanged(rvGoodsList, newState);
			refreshView(true);
			// The -100 default applies when cutLineView is missing; it falls under the 200 limit
			// and keeps refresh disabled.
			int top = -100;
			if (EveryRushFragment.cutLineView != null) {
				int[] location = new int[2];
				EveryRushFragment.cutLineView.getLocationOnScreen(location);
				int y = location[1];
				top = PositionHelper.pxToDp(context.getApplicationContext(), y);
			}
			int first = layoutManager.findFirstVisibleItemPosition();
			LogUtil.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
			LogUtil.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
			// Pull-to-refresh is only allowed while the list is at its top and the cut line is low enough
			if (top <= 200 || first != 0) {
				EveryRushFragment.swipeLayout.setRefreshEnabled(false);
				EveryRushFragment.swipeLayout.setRefreshing(false);
			}
			// When top is between 201 and 209 dp with the first item showing, neither branch runs
			// and the enabled state stays as it was, so movements inside that band do not toggle
			// refresh.
			if (top >= 210 && first == 0) {
				EveryRushFragment.swipeLayout.setRefreshEnabled(true);
				EveryRushFragment.swipeLayout.setRefreshing(false);
			}
		}

		@Override
		public void onScrolled(RecyclerView rvGoodsList, int dx, int dy) {
			super.onScrolled(rvGoodsList, dx, dy);
			int lastPosition = layoutManager.findLastVisibleItemPosition();
			onPageChanged(lastPosition);
			refreshView(true);
		}
	}

	/**
	 * Requests the link for the goods id in the background and, on a non-null status-0 answer,
	 * opens it on the main thread through ViewUtil.openUrl. Failures are only printed.
	 */
	private void openGoodsLink(String goodsId) {
		Map<String, Object> map = new HashMap<>();
		map.put("r", RequestParams.encode("ddq/miu"));
		map.put("id", RequestParams.encode("" + goodsId));
		ApiClient.create("http://mapi.shopping.example/").getEveryRushIntentData(RequestParams.build(map, getContext())).subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRushIntentData>() {
			@Override
			public void call(ResponseEveryRushIntentData rushIntentData) {
				if (rushIntentData != null && rushIntentData.getStatus() == 0) {
					String couponLink = rushIntentData.getData().getUrl();
					ViewUtil.openUrl(getContext(), couponLink, 30 * 1000);
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * With true it requests a layout pass on the fragment's view and skips it when the view is
	 * gone. With false it invalidates the view instead, which requires the view to exist.
	 */
	private void refreshView(boolean isRefresh) {
		if (isRefresh) {
			View view = getView();
			if (view != null) {
				LogUtil.debug("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + view.isLayoutRequested());
				view.requestLayout();
			}
			return;
		}
		getView().invalidate();
	}

}
