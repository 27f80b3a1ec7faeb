/*
 * Shows the list of goods whose rush sale has not started yet, each with a live countdown to its
 * start. loadRushData cancels the running timers and any load in flight, then requests the list
 * off the main thread. A successful answer goes to bindRushData, which works out each item's
 * seconds to start, hands the list to the adapter and starts one timer per item through
 * startCountDowns and createCountDown. List, adapter, view and timer state is static, so the
 * static entry points refreshAll and loadRushData act on whichever instance last built its view. A
 * scroll listener turns the parent's pull-to-refresh on or off from the cut line's screen position
 * and the first visible row.
 */
package com.ralnonor.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.ralnonor.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.ralnonor.shoppingguide.model.EveryRushGoodsBean;
import com.ralnonor.shoppingguide.model.response.ResponseEveryRush;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.ui.widget.BetterRecyclerView;
import com.ralnonor.shoppingguide.util.CountDown;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.date.DateUtil;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.common.PositionHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即将秒杀商品列表
 */

public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    /**
     * Static, so every instance shares one root view. relayoutRoot() does nothing while it is null,
     * before the view is created and after it is destroyed.
     */
    protected static View rootView;
    /**
     * Created in initView; the scroll listener reads the first visible row from it.
     */
    private LinearLayoutManager layoutManager;
    // 即将秒杀商品集合
    private static List<EveryRushGoodsBean> rushList = new ArrayList<>();
    // 展示的数据
    private static List<EveryRushGoodsBean> displayList = new ArrayList<>();
    /**
     * Static and created in initView; bindRushData dereferences it, so initView must run before
     * any load result arrives.
     */
    private static RecHalfFareReadyListAdapter1120 rushAdapter;
    /**
     * One timer per shown item, in list order. loadRushData cancels them and starts a new list,
     * while startCountDowns appends to the current one.
     */
    static List<CountDown> countDowns = new ArrayList<>();
    static BetterRecyclerView recyclerView;
    static LinearLayout floatToTop;
    /**
     * Sum of the vertical scroll deltas RecyclerView reports, in pixels, since the last load; each
     * load resets it to zero.
     */
    private static long scrolledDistance = 0;
    /**
     * The load in flight. A new load drops it, so only the newest answer binds and starts timers;
     * it stops with the view too.
     */
    private static Subscription loading;

    // 重新布局并刷新数据
    public static void refreshAll() {
        // The layout request comes first, then a fresh load; the load's callbacks dereference
        // rushAdapter and the parent's swipeLayout, so those must exist when the answer arrives.
        relayoutRoot();
        loadRushData();
    }

    // 重新布局列表
    private void relayoutList() {
        // getView() is null before the view is created and after it is destroyed, so the layout
        // request is skipped then.
        if (getView() != null) {
            getView().requestLayout();
        }
    }

    // 加载抢购数据
    private static void loadRushData() {
        scrolledDistance = 0; // 重置滚动距离
        // Old timers stop before any new ones start, so no two timers write to the same item; the
        // list is replaced rather than cleared.
        if (countDowns.size() > 0) {// 取消倒计时
            for (CountDown countDown : countDowns) {
                countDown.cancel();
            }
            countDowns = new ArrayList<>();
        }
        if (loading != null) {
            loading.unsubscribe();
        }
        // Every value goes through RequestParams.encode before the map is handed to
        // RequestParams.build together with the context.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode("ddq/every"));
        map.put("rob", RequestParams.encode("2"));
        map.put("type", RequestParams.encode("1"));
        // 数据请求
        loading = ApiClient.create("http://mapi.guide.example/").getEveryRushList(RequestParams.build(map, context)).subscribeOn(Schedulers.io())// 异步请求数据
                .observeOn(AndroidSchedulers.mainThread())// 结果回调
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush responseHalfFare) {
                        // A null answer is ignored and leaves the refresh spinner running. A
                        // non-null answer stops it, and only status 0 replaces the data; any other
                        // status keeps the current list, and the timers cancelled above are not
                        // restarted.
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0) {
                                // 成功获取数据
                                rushList = responseHalfFare.getData();
                                bindRushData(rushList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The old timers were already cancelled: the shown items count down
                        // again from where they stood.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        startCountDowns();
                        throwable.printStackTrace();
                    }

                });
    }

    // 绑定数据
    private static void bindRushData(List<EveryRushGoodsBean> rushList) {
        // Each bean gets its count set in place and is collected, in response order, into a new
        // list that then becomes displayList.
        List<EveryRushGoodsBean> list = new ArrayList<>();
        for (EveryRushGoodsBean sBean : rushList) {
            // 开始时间
            long startTime = DateUtil.toTimestamp(sBean.getStart_time());
            // 当前时间
            long nowTime = sBean.getServer_time();
            // 时间间隔
            long countTime = startTime - nowTime;
            LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-" +
                    "Start_time--->" + sBean.getStart_time());
            LogUtil.debug("EveryRushListReadyFragment1120_formatToShortData-" +
                    "countTime--->" + countTime);
            // Example: a start time of 1,000,100 and a server time of 1,000,040 give 60, which
            // createCountDown turns into a 60,000 ms timer. An item whose start has already passed
            // gets zero or a negative count.
            sBean.setCountTime(countTime);
            list.add(sBean);
        }
        displayList = list;
        // 刷新适配器
        rushAdapter.setData(displayList);
        // 设置倒计时
        startCountDowns();
    }

    // Starts a timer for each shown item from its current count.
    private static void startCountDowns() {
        // Index i ties each timer to its row; it is used both for the adapter notification and for
        // the rushList item that the timer updates.
        for (int i = 0; i < displayList.size(); i++) {
            EveryRushGoodsBean bean = displayList.get(i);
            countDowns.add(createCountDown(bean, i));
        }
    }

    // 倒计时创建
    private static CountDown createCountDown(final EveryRushGoodsBean bean, final int index) {
        // 倒计时毫秒数
        long countTime = bean.getCountTime() * 1000;
        // The timer length is countTime seconds times 1000. Example: a countTime of 60 gives
        // 60,000, and a tick reporting 59,990 stores 59 because the integer division truncates.
        CountDown countDown = new CountDown(countTime, 10) {
            @Override
            public void onFinish() {
                // 倒计时结束
                rushAdapter.notifyItemChanged(index);
                // The single-item notification is followed by a full refresh, so every row rebinds
                // when any timer ends.
                rushAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Writes through rushList, not displayList; after bindRushData both hold the same
                // bean at each index. Every tick of every timer then rebinds the whole list, so
                // the shown countdowns follow the stored seconds.
                rushList.get(index).setCountTime(millisUntilFinished / 1000);
                rushAdapter.notifyDataSetChanged();
            }
        };
        countDown.start();
        return countDown;
    }

    /**
     * 重新布局根视图
     */
    public static void relayoutRoot() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }


    /**
     * The type string is kept in the arguments Bundle, which Android restores when it re-creates
     * the fragment.
     */
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An inner class, not a static one, so it can call relayoutList and read layoutManager of the
     * fragment that created it.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        // 当滚动状态改变时回调 ，newState 当前滚动状态
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            relayoutList();// 更新显示
            // 分割线y坐标
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                top = location[1];
                // The screen y, in pixels, is converted to dp before the thresholds below are
                // applied.
                top = PositionHelper.pxToDp(context.getApplicationContext(), top);
            }
            // 第一个可见item的位置
            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // 分割线不够顶到顶部toolBar或recyclerView不在顶部，不启用下拉刷新
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            // 分割线顶到顶部toolbar才启用下拉刷新
            if (top >= 210 && first == 0) {
                // 启动下拉刷新
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy can be negative, so scrolling back up lowers the total.
            scrolledDistance += dy;
            updateFloatButton(scrolledDistance);
        }

    }

    // 回顶部按钮始终隐藏
    private void updateFloatButton(long distance) {
        // floatToTop is null before createContentView and after onDestroyView.
        if (floatToTop != null) {
            floatToTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void refreshData() {
        // Same load as refreshAll, without the root relayout.
        loadRushData();
    }

    @Override
    protected void lazyLoad() {
        if (!isViewCreated || isDataLoaded)
            return;
    }

    @Override
    protected void initView() {
        // Uses the recyclerView found in createContentView, so this must run after that method.
        recyclerView.setHasFixedSize(true);//固定宽高，防止尺寸调整
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // The adapter starts on displayList, which, being static, may still hold the items of an
        // earlier instance.
        rushAdapter = new RecHalfFareReadyListAdapter1120(getContext(), displayList);
        recyclerView.setAdapter(rushAdapter);
        recyclerView.addOnScrollListener(new ScrollListener());
        // isDataLoaded is set before lazyLoad(), so lazyLoad() returns at its guard.
        isDataLoaded = true;
        lazyLoad();
        // The parent's swipeLayout must already exist here and in every load callback.
        EveryRushFragment.swipeLayout.setDebug(true);
        loadRushData();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onStart() {
        super.onStart();
        relayoutList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds the list and the back-to-top bar by id and stores them in the static fields that
        // the static methods use.
        contentView = inflater.inflate(com.dataoke.shoppingguide.app819286.R.layout.fragment_every_rush_ready_goods_list, container, false);
        recyclerView = (BetterRecyclerView) contentView.findViewById(com.dataoke.shoppingguide.app819286.R.id
                .recycler_every_rush_ready);
        floatToTop = (LinearLayout) contentView.findViewById(com.dataoke.shoppingguide.app819286.R.id
                .linear_float_rush_to_top);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with ButterKnife.unbind in onDestroyView().
        ButterKnife.bind(this, view);
        rootView = getView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The statics would keep this view tree and its activity alive: the load and the timers
        // stop, and the views and the adapter are let go.
        loading.unsubscribe();
        // The cancelled timers stay in countDowns until the next load replaces the list.
        for (CountDown countDown : countDowns) {
            countDown.cancel();
        }
        rootView = null;
        recyclerView = null;
        floatToTop = null;
        rushAdapter = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(int position) {
    }
}
