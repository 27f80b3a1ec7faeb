/*
 * Fills the new-arrivals grid with one request. initList attaches an adapter that starts empty, a
 * scroll listener that drives the shared float badge, and the to-top control. loadData clears the
 * view's top state and asks for the goods under route home/new through TodayNewsPresenter's
 * helpers. The whole answer replaces the adapter's data with no paging, and its size is shown as
 * the total. initList must run before loadData, because the answer writes into adapter.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.RecGoodsGridAdapter;
import com.ralnonor.shoppingguide.model.GoodsBean;
import com.ralnonor.shoppingguide.model.response.ResponseNewsArrival;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.ralnonor.shoppingguide.ui.fragment.view.NewsArrivalView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * The new-arrivals grid: loads the goods and drives the parent's float badge (position / total)
 * and to-top control.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;
    private RecGoodsGridAdapter adapter;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        final RecyclerView recycler = view.getRecyclerView();
        adapter = new RecGoodsGridAdapter(view.getHostActivity(), new ArrayList<GoodsBean>());
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the grid moves the badge shows; at rest the to-top control does.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatBtnNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatBtnToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = view.getLayoutManager();
                // The badge counts the last visible item from one: last visible position 11 shows
                // 12.
                updatePosition(layoutManager.findLastVisibleItemPosition() + 1);
                // The float layout shows as soon as the first item leaves the screen, whereas
                // ListPresenterImpl waits until a fixed position is passed.
                boolean scrolled = layoutManager.findFirstVisibleItemPosition() > 0;
                view.getFloatBtnLayout().setVisibility(scrolled ? View.VISIBLE : View.GONE);
            }
        });
        view.getFloatBtnToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                // The float layout is hidden at once instead of waiting for the next scroll
                // callback.
                view.getFloatBtnLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
        // Runs before every request, including reloads started from the error button.
        view.clearTopState();
        TodayNewsPresenter.request(TodayNewsPresenter.api().getNewsArrival(
                TodayNewsPresenter.params(view.getHostActivity(), "home/new")), new Action1<ResponseNewsArrival>() {
            @Override
            public void call(ResponseNewsArrival response) {
                if (view.getSwipeToLoadLayout() == null) {
                    return; // the page was paged away and its view unbound while loading
                }
                adapter.setData(response.getData());
                // The total is the size of this one answer, because all goods arrive at once.
                view.getTotalNumText().setText(String.valueOf(response.getData().size()));
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Same guard as in the success path: nothing is touched once the view is unbound.
                if (view.getSwipeToLoadLayout() == null) {
                    return;
                }
                view.getSwipeToLoadLayout().setRefreshing(false);
                LinearLayout errorLayout = view.getErrorReloadLayout();
                errorLayout.setVisibility(View.VISIBLE);
                // The reload listener is set again on each failure. It calls loadData, which
                // clears the top state and sends the request again.
                errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public void updatePosition(int position) {
        // Only the current number changes; the total stays as the last answer set it.
        view.getCurrentNumText().setText(String.valueOf(position));
    }
}
