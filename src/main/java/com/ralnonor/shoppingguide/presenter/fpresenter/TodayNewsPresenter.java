/*
 * Drives the today home screen through static request helpers that build the service, encode the
 * route under "r" and deliver results on the main thread. A non-zero status is routed to the error
 * callback. loadTabList fills two parallel lists: the new-arrivals page first, then one page per
 * classify. It then hands a snapshot of the pages to the pager and builds the tabs. The popup grid
 * and loadPageData read those same lists. Title, float ad and effects load on their own, each
 * showing or hiding its view by outcome.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.db.Today_Classify;
import com.ralnonor.shoppingguide.model.response.BaseResponse;
import com.ralnonor.shoppingguide.model.response.ResponseTodayClassify;
import com.ralnonor.shoppingguide.model.response.ResponseTodayFloat;
import com.ralnonor.shoppingguide.model.response.ResponseTodayTitle;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.ApiService;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.ui.activity.SearchActivity;
import com.ralnonor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.ralnonor.shoppingguide.ui.fragment.IndexTodayXbtjFragment;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ralnonor.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.ralnonor.shoppingguide.ui.fragment.iview.TodayFragmentView;
import com.ralnonor.shoppingguide.ui.widget.DragFloatView;
import com.ralnonor.shoppingguide.ui.widget.XWebView;
import com.ralnonor.shoppingguide.ui.widget.tablayout.TabItem;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.picload.PicLoader;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The today home: its pages (new arrivals, then one per classify), title, float ad, effects page
 * and the classify popup grid.
 */
public class TodayNewsPresenter {

    public static final String BASE_URL = "http://mapi.shopping.example/";

    /**
     * Static and replaced wholesale on every successful classify load, so other code reads
     * whatever list came last.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayFragmentView view;
    /**
     * pageTitles and pages stay index-aligned: index 0 is new arrivals, and index i + 1 is
     * classify i.
     */
    private final List<String> pageTitles = new ArrayList<>();
    private final List<Fragment> pages = new ArrayList<>();
    /**
     * Stays null until loadTitleInfo succeeds; toSearch passes it on as the search hint either
     * way.
     */
    private String hotSearch;

    public TodayNewsPresenter(TodayFragmentView view) {
        this.view = view;
    }

    /**
     * Builds a new service from ApiClient on every call rather than keeping one.
     */
    public static ApiService api() {
        return ApiClient.create(BASE_URL);
    }

    /**
     * The route goes under "r" in encoded form, and RequestParams.build then adds whatever it
     * needs from the context.
     */
    public static Map<String, String> params(Context context, String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParams.encode(route));
        return RequestParams.build(params, context);
    }

    /** Runs a request off the main thread; a non-zero status goes to onError like a failed call. */
    public static <T extends BaseResponse<?>> void request(Observable<T> call, final Action1<T> onData,
                                                           final Action1<Throwable> onError) {
        // Both callbacks run on the main thread. A rejected reply is wrapped as an
        // IllegalStateException carrying its message, so callers handle network failures and
        // server refusals in one place.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T response) {
                        if (response.getStatus() == 0) {
                            onData.call(response);
                        } else {
                            onError.call(new IllegalStateException(response.getMsg()));
                        }
                    }
                }, onError);
    }

    public void loadTabList() {
        final Activity context = view.getHostActivity();
        request(api().getTodayClassify(params(context, "home/classify")), new Action1<ResponseTodayClassify>() {
            @Override
            public void call(ResponseTodayClassify response) {
                // Hides the error layout that a previous failed attempt may have left visible.
                view.getLinearErrorReload().setVisibility(View.GONE);
                todayClassifyList = response.getData();
                // Both lists are cleared together, so a reload rebuilds them rather than appending
                // a second copy of every page.
                pageTitles.clear();
                pages.clear();
                pageTitles.add(context.getString(R.string.today_new_arrival));
                pages.add(IndexTodayNewsArrivalFragment.newInstance(pageTitles.get(0), view.getFragment()));
                for (Today_Classify classify : todayClassifyList) {
                    pageTitles.add(classify.getTitle());
                    pages.add(IndexTodayXbtjFragment.newInstance(classify.getCid()));
                }
                List<TabItem> tabItems = new ArrayList<>();
                for (String title : pageTitles) {
                    TabItem item = new TabItem();
                    item.setTitle(title);
                    tabItems.add(item);
                }
                // A separate copy means a later reload clearing pages does not change what the
                // adapter already set here returns.
                final List<Fragment> shown = new ArrayList<>(pages);
                // Uses the fragment's child manager because the pages are nested inside the today
                // fragment.
                view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragment().getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return shown.get(position);
                    }

                    @Override
                    public int getCount() {
                        return shown.size();
                    }
                });
                view.getCustomTabLayout().setupWithViewPager(view.getViewPager(), tabItems);
                // Called only after the adapter and tabs are in place, so the pages exist when it
                // runs.
                IndexTodayNewsFragment.jumpToPushedClassify();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                LogUtil.debug("today classify failed: " + error);
                LinearLayout errorLayout = view.getLinearErrorReload();
                errorLayout.setVisibility(View.VISIBLE);
                // The reload button simply repeats the whole classify load, including its list
                // rebuild.
                errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabList();
                    }
                });
            }
        });
    }

    public void loadTitleInfo() {
        final Activity context = view.getHostActivity();
        request(api().getTodayTitle(params(context, "home/title")), new Action1<ResponseTodayTitle>() {
            @Override
            public void call(ResponseTodayTitle response) {
                // Only status-0 replies reach here, and the data is read without a further check.
                hotSearch = response.getData().getHot_search();
                view.getTvTitleTodayHotSearchDesc().setText(hotSearch);
                view.getLinearIndexTitleLogo().setVisibility(View.VISIBLE);
                PicLoader.load(context, response.getData().getLogo(), view.getImageTitleTodayLogo());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // A failed title load is only logged, so the header keeps whatever it showed
                // before.
                LogUtil.debug("today title failed: " + error);
            }
        });
    }

    public void loadFloatAd() {
        final Activity context = view.getHostActivity();
        final DragFloatView floatView = view.getDragFloatView();
        request(api().getTodayFloat(params(context, "home/float_ad")), new Action1<ResponseTodayFloat>() {
            @Override
            public void call(ResponseTodayFloat response) {
                final ResponseTodayFloat.FloatInfo ad = response.getData();
                // Null data means there is no ad to show, and the float view is hidden.
                floatView.setVisibility(ad == null ? View.GONE : View.VISIBLE);
                if (ad != null) {
                    PicLoader.load(context, ad.getPic(), view.getImageFloatContent());
                    view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtil.openUrl(context, ad.getLink(), 0);
                        }
                    });
                    view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closing only hides the view; it shows again only when a later
                            // loadFloatAd gets an ad.
                            floatView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                // Any failure hides the float view rather than leaving a stale ad on screen.
                floatView.setVisibility(View.GONE);
            }
        });
    }

    public void loadWebEffects() {
        final XWebView web = view.getWebEffects();
        // Reuses the float reply type under the "home/effects" route; only its link is used here.
        request(api().getTodayFloat(params(view.getHostActivity(), "home/effects")), new Action1<ResponseTodayFloat>() {
            @Override
            public void call(ResponseTodayFloat response) {
                web.setVisibility(response.getData() == null ? View.GONE : View.VISIBLE);
                if (response.getData() != null) {
                    web.loadUrl(response.getData().getLink());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                web.setVisibility(View.GONE);
            }
        });
    }

    /** The popup grid lists every page's title; its position is the page index. */
    public void loadDeployGrid() {
        // ArrayAdapter keeps this same list object, so the grid is empty if called before
        // loadTabList succeeds. Position n in the grid matches page n.
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, pageTitles));
    }

    public void loadPageData() {
        // Before a classify load, or past the end of pages, this yields null and nothing is
        // refreshed.
        int current = view.getViewPager().getCurrentItem();
        Fragment page = current < pages.size() ? pages.get(current) : null;
        // A page that is both kinds gets refreshData only, because the BaseChildFragment check
        // comes first.
        if (page instanceof BaseChildFragment) {
            ((BaseChildFragment) page).refreshData();
        } else if (page instanceof OnRefreshListener) {
            ((OnRefreshListener) page).onRefresh();
        }
    }

    public void toSearch() {
        Activity context = view.getHostActivity();
        Intent intent = new Intent(context, SearchActivity.class);
        // The hint is null when the title has not loaded yet.
        intent.putExtra(SearchActivity.EXTRA_HINT, hotSearch);
        context.startActivity(intent);
    }
}
