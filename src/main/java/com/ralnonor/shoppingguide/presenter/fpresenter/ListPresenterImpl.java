/*
 * Pages the goods of one 9.9 category into a grid. initList sets the adapter over goodsList and
 * wires the order bar and the error-reload button, which both restart with LOAD_FIRST. It also
 * adds a scroll listener that updates the position badge and asks for the next page near the end.
 * load is the only request path: it sets loading so the scroll listener cannot start a second
 * request, and its answer either replaces goodsList (page 1) or appends to it. initList must run
 * before any load, because the answer writes into adapter.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnonor.shoppingguide.adapter.RecGoodsGridAdapter;
import com.ralnonor.shoppingguide.model.GoodsBean;
import com.ralnonor.shoppingguide.model.response.ResponseNineNine;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.ListPresenter;
import com.ralnonor.shoppingguide.ui.fragment.view.NineNineView;
import com.ralnonor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.ralnonor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods of a 9.9 category, a page at a time, in the order the view's order bar shows.
 * LOAD_FIRST is a first load (the loading layout shows), LOAD_REFRESH a pull to refresh (the
 * list stays until the answer); both start from the first page.
 */
public class ListPresenterImpl implements ListPresenter {

    /**
     * Type codes for loadData. Besides choosing whether the loading layout shows, type is only
     * logged.
     */
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_REFRESH = 70001;
    // the float badge shows past the first screen of goods
    private static final int FLOAT_POSITION = 6;

    private final NineNineView view;
    private final List<GoodsBean> goodsList = new ArrayList<>();
    private RecGoodsGridAdapter adapter;
    /**
     * Last page that loaded. The scroll listener asks for page + 1, and only a successful answer
     * moves this value.
     */
    private int page = 1;
    /**
     * Item count the server reports for the category; it stops the paging and is shown as the
     * badge total.
     */
    private int total;
    private boolean loading;

    private final View.OnClickListener toTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            view.getRecyclerView().scrollToPosition(0);
            // Puts the badge back to 1, which also hides the float button because 1 is not past
            // FLOAT_POSITION.
            updatePosition(1);
        }
    };

    public ListPresenterImpl(NineNineView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new RecGoodsGridAdapter(view.getHostActivity(), goodsList);
        view.getRecyclerView().setAdapter(adapter);
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                loadData(LOAD_FIRST);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(LOAD_FIRST);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // the count while scrolling, the way back to the top once it stops
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatBtnToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(last + 1);
                // Loads the next page only when no request is running, the server has more and the
                // last item is visible. For example, with 20 goods of a total of 45 and last
                // visible position 19, it asks for page + 1. LOAD_REFRESH keeps the loading layout
                // hidden.
                if (!loading && goodsList.size() < total && last >= goodsList.size() - 1) {
                    load(page + 1, LOAD_REFRESH);
                }
            }
        });
    }

    @Override
    public void loadData(int type) {
        if (type == LOAD_FIRST) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        load(1, type);
    }

    private void load(final int loadPage, final int type) {
        // Set before the request and cleared on every answer or error, so onScrolled starts at
        // most one load at a time.
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestParams.encode("nine/goods"));
        map.put("tag", RequestParams.encode(view.getCategoryTag()));
        map.put("sort", RequestParams.encode("" + view.getOrderView().getOrder()));
        map.put("page", RequestParams.encode("" + loadPage));
        ApiClient.create("http://mapi.shopping.example/").getNineNineList(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseNineNine>() {
                    @Override
                    public void call(ResponseNineNine response) {
                        // A nonzero status goes to showError, which clears loading. page, total
                        // and goodsList stay as they were.
                        if (response.getStatus() != 0) {
                            showError("status " + response.getStatus() + " " + response.getMsg());
                            return;
                        }
                        loading = false;
                        // page moves only after a success, so a page that failed is requested
                        // again on the next scroll.
                        page = loadPage;
                        total = response.getData().getTotal();
                        // Page 1 replaces the list, whether it comes from a first load, a refresh
                        // or an order change; later pages append.
                        if (loadPage == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(response.getData().getList());
                        adapter.setData(goodsList);
                        view.getTotalNumText().setText(String.valueOf(total));
                        if (loadPage == 1) {
                            view.getRecyclerView().scrollToPosition(0);
                            updatePosition(1);
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(String.valueOf(throwable));
                    }
                });
        LogUtil.debug("ListPresenterImpl_load--" + view.getCategoryTag() + "-page-" + loadPage + "-type-" + type);
    }

    private void showError(String reason) {
        LogUtil.debug("ListPresenterImpl_error--" + view.getCategoryTag() + "-->" + reason);
        // Clearing loading lets the next scroll retry. The loading layout and the refresh spinner
        // stop, so only the error layout shows.
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePosition(int position) {
        // the badge is the parent's, shared by both lists: the list that reports fills it
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(total));
        // The float button shows only past FLOAT_POSITION: position 7 shows it and position 6
        // hides it.
        view.getFloatBtnLayout().setVisibility(position > FLOAT_POSITION ? View.VISIBLE : View.GONE);
        // The to-top listener is set again on every update, so the shared control scrolls
        // whichever list reported last.
        view.getFloatBtnToTopLayout().setOnClickListener(toTopListener);
    }
}
