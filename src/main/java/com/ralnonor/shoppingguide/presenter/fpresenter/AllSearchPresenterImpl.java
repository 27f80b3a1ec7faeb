/*
 * Runs the whole-network search tab. loadData puts the hint from the host activity's intent in the
 * search bar and sends its submissions to search, which hides the keyboard and asks the server for
 * a results-page address under the route search/all_url. The static helpers wireSearchBar, word
 * and openResultsPage hold no state, and DtkSearchPresenterImpl reuses them with its own search
 * action and route. The server call runs on the io scheduler, and its answer comes back on the
 * main thread, where the page is opened.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralnonor.shoppingguide.model.response.ResponseSearchUrl;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.ralnonor.shoppingguide.ui.activity.SearchActivity;
import com.ralnonor.shoppingguide.ui.fragment.contract.AllSearchView;
import com.ralnonor.shoppingguide.ui.widget.CleanableEditText;
import com.ralnonor.shoppingguide.util.common.KeyboardUtil;
import com.ralnonor.shoppingguide.util.view.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The whole-network search: its search bar searches the typed word (or the hint) on the whole
 * network's results page.
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    /**
     * Base address for every search request; DtkSearchPresenterImpl also uses it for its word
     * lists.
     */
    static final String BASE_URL = "http://mapi.shopping.example/";

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        wireSearchBar(view, view.getHostActivity().getIntent().getStringExtra(SearchActivity.EXTRA_HINT),
                new Action1<Goods_Search_Hot_New>() {
                    @Override
                    public void call(Goods_Search_Hot_New word) {
                        search(word);
                    }
                });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        KeyboardUtil.hideKeyboard(view.getKeywordEditText(), 0);
        openResultsPage(view.getHostActivity(), "search/all_url", word.getName());
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New word) {
        // A clipboard word takes the same path as a typed one, and nothing here records it
        // anywhere.
        search(word);
    }

    /**
     * Wraps a bare string as a search word with act 1 and the string as both name and describe.
     * Plain strings such as typed text or related words can then go through the same search path
     * as server tags.
     */
    static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setAct(1);
        word.setName(name);
        word.setDescribe(name);
        return word;
    }

    /** Shows the hint; the search icon and the keyboard's search action search the typed word, or the hint. */
    static void wireSearchBar(AllSearchView view, String hint, final Action1<Goods_Search_Hot_New> search) {
        final CleanableEditText edit = view.getKeywordEditText();
        edit.setHint(hint);
        final View.OnClickListener submit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text comes first. When it is blank after trimming, the hint is used
                // instead, so an empty box with the hint "shoes" searches "shoes". Blank text with
                // no hint searches nothing.
                String keyword = edit.getText().toString().trim();
                if (keyword.isEmpty() && edit.getHint() != null) {
                    keyword = edit.getHint().toString().trim();
                }
                if (!keyword.isEmpty()) {
                    search.call(word(keyword));
                }
            }
        };
        view.getRightIconLayout().setOnClickListener(submit);
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits. Returning false for any other action
                // leaves it to the default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                submit.onClick(v);
                return true;
            }
        });
    }

    /** Asks the route for the word's results page and opens it. */
    static void openResultsPage(final Activity activity, String route, String word) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode(route));
        map.put("word", RequestParams.encode(word));
        ApiClient.create(BASE_URL).getSearchUrl(RequestParams.build(map, activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseSearchUrl>() {
            @Override
            public void call(ResponseSearchUrl response) {
                // A null response or a nonzero status is dropped without any message; only status
                // 0 opens getData() as the page.
                if (response != null && response.getStatus() == 0) {
                    ViewUtil.openUrl(activity, response.getData(), 0);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
