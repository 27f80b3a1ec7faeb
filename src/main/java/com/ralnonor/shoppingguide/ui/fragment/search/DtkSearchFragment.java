/*
 * Drives a search screen that inflates fragment_search_dtk, binds a header plus related-word, hot,
 * category and history tag areas, and exposes them to a DtkSearchPresenter through the
 * DtkSearchView accessors. The first time the fragment is both visible and has its views, lazyLoad
 * asks the presenter for data and tag lists. Every onResume calls presenter.refresh. searchKeyword
 * writes a keyword into the header views and sends it to presenter.search. getLaunchIntent lets
 * the presenter read the host activity's intent.
 */
package com.ralnonor.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralnonor.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.ralnonor.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.widget.CleanableEditText;
import com.ralnonor.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DtkSearchView {
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;

    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;

    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    /**
     * 搜索词列表区域
     **/
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;


    /*****************
     * Presenter
     ***************************/

    private DtkSearchPresenter presenter;


    /**
     * Set once lazyLoad has issued the initial loads, and never cleared in this class. The data
     * and tag lists therefore load at most once per fragment instance.
     */
    private boolean loaded = false;

    /**
     * Same argument pattern as AllSearchFragment.newInstance: the tag travels in the arguments
     * bundle under category_tag.
     */
    public static DtkSearchFragment newInstance(String i_category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", i_category_tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_dtk,
                container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the base class, so binding must follow it to fill the @Bind fields.
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onInvisible() {
        // Unlike AllSearchFragment, going invisible leaves loaded untouched, so becoming visible
        // again does not reload.
        super.onInvisible();
        if (isPageStarted) {
            g.d();
        }
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold, and presenter must already be set by initPresenter.
        // loaded is set only after both presenter calls return.
        if (isVisibleToUser && isViewCreated && !loaded) {
            presenter.loadData();
            presenter.loadTagLists();
            loaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        // Calling lazyLoad here covers a fragment that was already visible before its views
        // existed.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onStart() {
        super.onStart();
        g.b(TAG);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so the accessors below return null afterwards and getKeyword
        // returns an empty string.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume regardless of loaded, so presenter must be set before the fragment
        // first resumes.
        presenter.refresh();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Intent getLaunchIntent() {
        // Reads the intent from the attached host activity, so the presenter can see what started
        // the screen.
        return activity.getIntent();
    }

    /*****************
     * Other View Interaction
     ********************************/
    public void searchKeyword(String keyword) {
        // Whitespace-only input passes the check. For "bag", both header views show it, the cursor
        // goes to index 3, and presenter.search receives a search word with act 1 and with name
        // and describe both set to "bag".
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New mGoods_Search_Hot_Word = new Goods_Search_Hot_New();
            mGoods_Search_Hot_Word.setAct(1);
            mGoods_Search_Hot_Word.setName(keyword);
            mGoods_Search_Hot_Word.setDescribe(keyword);

            //设置关键词到输入框
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());

            presenter.search(mGoods_Search_Hot_Word);
        }
    }

    /**
     * Trims the edit-box text, so "  bag " gives "bag". It returns an empty string when the views
     * are unbound.
     */
    public String getKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    /**
     * Containers of the three tag groups; getHotTagLayout, getCategoryTagLayout and
     * getHistoryTagLayout return the matching flow layouts.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {

        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    /**
     * No click listener is attached to this view in this class; callers get it only through this
     * accessor.
     */
    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }
}
