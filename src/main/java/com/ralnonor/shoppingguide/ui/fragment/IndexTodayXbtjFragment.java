/*
 * Lists the editor posts of one classify id inside a parent pager. createContentView reads the id
 * and inflates, and initView binds the recycler, swipe layout and error layout and wires
 * pull-to-refresh and the reload button. Every load path ends in loadData: the first visit through
 * lazyLoad, refreshData and the swipe's onRefresh. loadData requests "home/xbtj" for the id off
 * the main thread and handles the answer on it. showList marks the data loaded, so later visits
 * skip lazyLoad's load, and it reuses one adapter across reloads; item clicks open the post's
 * link.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.adapter.RecXbtjListAdapter;
import com.ralnonor.shoppingguide.model.XbtjBean;
import com.ralnonor.shoppingguide.model.response.ResponseXbtjList;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.util.SpaceItemDecoration;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*
 *  今日 分类页: 小编推荐列表
 */
public class IndexTodayXbtjFragment extends BaseChildFragment implements OnRefreshListener,
        RecXbtjListAdapter.ItemClickListener {

    /**
     * Stays empty when the arguments lack "cid"; it is sent as the request's cid either way.
     */
    private String cid = "";

    private RecyclerView recyclerXbtj;

    private SwipeToLoadLayout mSwipeToLoadLayout;

    private LinearLayout linearErrorReload;

    /**
     * Created on the first successful load and reused afterwards; clicks only come from items it
     * shows, so it is set whenever onItemClick runs.
     */
    private RecXbtjListAdapter adapter;

    public static IndexTodayXbtjFragment newInstance(String cid) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        IndexTodayXbtjFragment fragment = new IndexTodayXbtjFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checks both the Bundle and the value, so a missing argument leaves cid as the empty
        // string.
        if (getArguments() != null && getArguments().getString("cid") != null) {
            cid = getArguments().getString("cid");
        }
        contentView = inflater.inflate(R.layout.fragment_today_xbtj, container, false);
    }

    @Override
    protected void initView() {
        recyclerXbtj = (RecyclerView) contentView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) contentView.findViewById(R.id.swipeToLoadLayout);
        linearErrorReload = (LinearLayout) contentView.findViewById(R.id.linear_error_reload);
        recyclerXbtj.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerXbtj.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // A pull calls onRefresh, which loads the same way the error layout's button does.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        contentView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first time the page shows, it loads; later visits keep the list.
        if (!isVisibleToUser || !isViewCreated || isDataLoaded) {
            return;
        }
        loadData();
    }

    @Override
    public void refreshData() {
        // Called by the reload button and by the parent screen; it loads whether or not data was
        // loaded before.
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Loads the editor posts of this page's classify. Success fills the list and hides the error
     * layout; a failed answer or request shows it.
     */
    private void loadData() {
        Map<String, String> apiParams = new HashMap<String, String>();
        // Both values go through RequestParams.encode before RequestParams.build turns the map,
        // with the activity, into the request's parameters.
        apiParams.put("r", RequestParams.encode("home/xbtj"));
        apiParams.put("cid", RequestParams.encode(cid));
        ApiClient.create("https://api.guide.example/")
                .getXbtjList(RequestParams.build(apiParams, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjList>() {
                    @Override
                    public void call(ResponseXbtjList response) {
                        // Stops the refresh spinner on every answer, whether the load came from a
                        // pull, the button or the first visit.
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Success needs a non-null response, status 0 and non-null data; anything
                        // else, even a status-0 answer without data, shows the error layout and
                        // leaves the list already shown as it is.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            showList(response.getData());
                        } else {
                            linearErrorReload.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is logged and then handled like a bad answer.
                        LogUtil.debug("IndexTodayXbtjFragment_loadData--HTTP_ERROR-->" + throwable);
                        mSwipeToLoadLayout.setRefreshing(false);
                        linearErrorReload.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showList(List<XbtjBean> list) {
        // Set only here, so a page whose loads have all failed is requested again by lazyLoad the
        // next time it is shown.
        isDataLoaded = true;
        // Hides the error layout that an earlier failure may have left visible.
        linearErrorReload.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new RecXbtjListAdapter(getActivity(), list, this);
            recyclerXbtj.setAdapter(adapter);
        } else {
            // Swaps the adapter's list in place; onItemClick reads that same list.
            adapter.dataList = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The header, title, detail and picture-strip regions open the post's link; the praise row
     * does nothing more (its image toggles the like itself).
     */
    @Override
    public void onItemClick(View view, int position) {
        // Clicks on the praise row reach this method too; returning here keeps them from opening
        // the link.
        if (view.getId() == R.id.item_xbtj_linear_praise) {
            return;
        }
        // position indexes the adapter's current list, so after a reload it matches the item on
        // screen.
        ViewUtil.openUrl(getActivity(), adapter.dataList.get(position).getLink(), 0);
    }
}
