/*
 * Runs the app's own search tab on top of the search bar shared with AllSearchPresenterImpl.
 * loadData wires the bar, a text watcher that fetches related words on each edit, the related-word
 * list and the clear-history button. loadTagLists fetches the hot and category tags from the
 * server and shows the history tags stored locally. Every search path ends in search, whether it
 * starts from a typed word, a related word or a tag. search stores the word in SearchHistoryCache,
 * redraws the history tags and opens the results page from the route search/url.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.cache.search.SearchHistoryCache;
import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralnonor.shoppingguide.model.response.ResponseSearchHotNew;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.ralnonor.shoppingguide.ui.activity.SearchActivity;
import com.ralnonor.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.ralnonor.shoppingguide.util.common.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The app's search: the search bar with its related words, the hot, category and history tags,
 * and the results page of a word.
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        AllSearchPresenterImpl.wireSearchBar(view, view.getLaunchIntent().getStringExtra(SearchActivity.EXTRA_HINT),
                new Action1<Goods_Search_Hot_New>() {
                    @Override
                    public void call(Goods_Search_Hot_New word) {
                        search(word);
                    }
                });
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, calls loadRelatedWords with the trimmed
                // text.
                loadRelatedWords(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The related list's adapter holds plain names, so each name is wrapped by
                // AllSearchPresenterImpl.word before it is searched.
                search(AllSearchPresenterImpl.word((String) parent.getItemAtPosition(position)));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the history block is hidden. The history tag adapter keeps its old words
                // until the next refresh reads the cache again.
                SearchHistoryCache.clearHistory(view.getHostActivity());
                view.getHistoryListLayout().setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadTagLists() {
        // The two tag requests and the history read run independently. Each block is shown or
        // hidden by its own answer, and a failed request leaves its block as it was.
        loadTags("search/hot", view.getHotListLayout(), view.getHotTagLayout());
        loadTags("search/category", view.getCategoryListLayout(), view.getCategoryTagLayout());
        refresh();
    }

    private void loadTags(String route, final LinearLayout layout, final TagFlowLayout tagLayout) {
        loadWords(route, "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(layout, tagLayout, words);
            }
        });
    }

    @Override
    public void refresh() {
        // Reads the history from SearchHistoryCache again and redraws it; an empty history hides
        // the history block.
        showTags(view.getHistoryListLayout(), view.getHistoryTagLayout(), SearchHistoryCache.getHistory(view.getHostActivity()));
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        Activity activity = view.getHostActivity();
        // The word is stored before the request, so it shows in the history even if the results
        // page never opens.
        SearchHistoryCache.addHistory(activity, word);
        refresh();
        KeyboardUtil.hideKeyboard(view.getKeywordEditText(), 0);
        AllSearchPresenterImpl.openResultsPage(activity, "search/url", word.getName());
    }

    private void loadRelatedWords(String prefix) {
        // An empty prefix hides the list at once instead of asking the server with an empty word.
        if (prefix.isEmpty()) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        loadWords("search/related", prefix, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                List<String> names = new ArrayList<>();
                for (Goods_Search_Hot_New word : words) {
                    names.add(word.getName());
                }
                view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_search_word, names));
                // An answer with no words still replaces the adapter with an empty one and hides
                // the block, so suggestions for an earlier prefix do not stay visible.
                view.getRelativeWordLayout().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Replaces the adapter and click listener of the given flow layout. The click listener indexes
     * the same list the adapter draws, so a tapped position always matches its tag.
     */
    private void showTags(LinearLayout layout, TagFlowLayout tagLayout, final List<Goods_Search_Hot_New> words) {
        tagLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, TagFlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
        // The surrounding block is hidden when the list is empty, for example when the server
        // returns no hot words.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends route r and word, both encoded first, to the search-words endpoint. Only a status-0
     * answer with non-null data reaches show. Errors are only printed, so callers never learn of a
     * failure.
     */
    private void loadWords(String route, String word, final Action1<List<Goods_Search_Hot_New>> show) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParams.encode(route));
        map.put("word", RequestParams.encode(word));
        ApiClient.create(AllSearchPresenterImpl.BASE_URL).getSearchWords(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseSearchHotNew>() {
            @Override
            public void call(ResponseSearchHotNew response) {
                if (response != null && response.getStatus() == 0 && response.getData() != null) {
                    show.call(response.getData());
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
