/*
 * Shows one round's goods in a two-column grid. createContentView inflates and binds the grid,
 * loading and error layouts. initView, run right after, installs an adapter with an empty list and
 * wires the reload button. lazyLoad, reached when the page becomes visible with its view in place,
 * calls refreshData until one load has succeeded. refreshData shows the loading layout and asks
 * for "ddq/goods" with the round id from the arguments off the main thread. Back on the main
 * thread it either hands the goods to the adapter or shows the error layout.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.RecGoodsGridAdapter;
import com.ralnonor.shoppingguide.model.GoodsBean;
import com.ralnonor.shoppingguide.model.response.ResponseRushGoods;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A page of the hourly-rush screen: the goods of one round ("ddq/goods"), loaded when the page is
 * first shown.
 */
public class RushRoundFragment extends BaseChildFragment {

    private RecyclerView recyclerView;
    private View loadingLayout;
    private View errorLayout;
    /**
     * Made with an empty list in initView, so the grid has an adapter before data arrives; each
     * success replaces its data through setData.
     */
    private RecGoodsGridAdapter goodsAdapter;

    public static RushRoundFragment newInstance(String roundId) {
        Bundle args = new Bundle();
        args.putString("round", roundId);
        RushRoundFragment fragment = new RushRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_rush_round, container, false);
        // Bound here so initView, which BaseFragment runs once this view is returned, can already
        // use them.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_rush_round);
        loadingLayout = contentView.findViewById(R.id.linear_loading);
        errorLayout = contentView.findViewById(R.id.linear_error_reload);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10001, 6));
        goodsAdapter = new RecGoodsGridAdapter(getContext(), new ArrayList<GoodsBean>());
        recyclerView.setAdapter(goodsAdapter);
        contentView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isDataLoaded is set only by a successful answer, so a round that failed is requested
        // again the next time the page is shown.
        if (!isDataLoaded) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        // Clears an earlier error first, so only the loading layout shows while the request runs.
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestParams.encode("ddq/goods"));
        // The round id comes from the arguments newInstance set; getArguments() is not checked, so
        // the fragment has to be made through newInstance.
        map.put("round", RequestParams.encode(getArguments().getString("round")));
        ApiClient.create("http://mapi.shopping.example/").getRushGoods(RequestParams.build(map, getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushGoods>() {
                    @Override
                    public void call(ResponseRushGoods response) {
                        // Hidden on every answer; afterwards either the goods or the error layout
                        // shows.
                        loadingLayout.setVisibility(View.GONE);
                        // Status 0 with non-null data counts as success; any other answer keeps
                        // the goods already shown and reveals the error layout.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            isDataLoaded = true;
                            goodsAdapter.setData(response.getData());
                        } else {
                            errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is logged and then ends like a bad answer.
                        LogUtil.debug("RushRoundFragment_refreshData--> " + throwable);
                        loadingLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
