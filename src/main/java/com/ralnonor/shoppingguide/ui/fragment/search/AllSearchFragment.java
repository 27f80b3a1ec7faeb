/*
 * Drives a search screen that inflates fragment_search_all, binds its header views and hands them
 * to an AllSearchPresenter through the AllSearchView accessors. Loading is lazy: lazyLoad asks the
 * presenter for data only when the views exist and the fragment is visible to the user. On start,
 * and on resume while started, it compares the clipboard text with the last clipboard keyword
 * saved in SearchHistoryCache. When that text is new, it shows a confirm dialog whose positive
 * button searches through the presenter. Keywords passed to searchKeyword are mirrored into the
 * edit box and text view before the presenter searches them.
 */
package com.ralnonor.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.cache.search.SearchHistoryCache;
import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.ralnonor.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.ralnonor.shoppingguide.ui.fragment.contract.AllSearchView;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.widget.CleanableEditText;
import com.ralnonor.shoppingguide.ui.widget.dialog.confirm.ConfirmDialogBuilder;
import com.ralnonor.shoppingguide.util.common.ClipboardHelper;
import com.ralnonor.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.b.g;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, AllSearchView {
    private static String TAG = AllSearchFragment.class.getSimpleName();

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

    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;


    /*****************
     * Presenter
     ***************************/

    private AllSearchPresenter presenter;

    /**
     * Set true at the end of onStart and false in onInvisible. onResume checks the clipboard only
     * while it is true, so once the fragment turns invisible the check waits for the next onStart.
     */
    private boolean loaded = false;

    /**
     * The tag travels in the arguments bundle under the key category_tag rather than in a field,
     * so the framework restores it when it recreates the fragment.
     */
    public static AllSearchFragment newInstance(String i_category_tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", i_category_tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater,
                        ViewGroup container,
                        Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_all,
                container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the base class, so binding must follow it to fill the @Bind fields
        // from that view.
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
        super.onInvisible();
        if (isPageStarted) {
            g.d();
        }
        // Clearing loaded here is what stops onResume from checking the clipboard again until
        // onStart has run.
        this.loaded = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, and presenter must already be set by initPresenter. There is no
        // once-only guard as in DtkSearchFragment, so every call that meets the conditions loads
        // again.
        if (isVisibleToUser && isViewCreated) {
            presenter.loadData();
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

        // Marking the view ready and calling lazyLoad here covers a fragment that was already
        // visible before its views existed.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter is built with this fragment as its view. lazyLoad, searchKeyword and the
        // clipboard dialog all go through this field.
        presenter = new AllSearchPresenterImpl(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onStart() {
        super.onStart();
        //检查拷贝板是否有新的搜索关键字，有则提示
        checkClipboardKeyword();

        // loaded is set only after the check, so the onResume that follows onStart runs the check
        // a second time. Example: the clipboard holds "shoes" and the cache holds something else.
        // The onStart check prompts and saves "shoes", so the onResume check finds the two equal
        // and returns early.
        this.loaded = true;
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
        // Nulls all bound fields; afterwards getKeyword returns an empty string and the accessors
        // return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //检查拷贝板是否有新的搜索关键字，有则提示
        if(loaded){
            checkClipboardKeyword();
        }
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

    /*****************
     * Other View Interaction
     ********************************/
    public void searchKeyword(String keyword) {
        // Whitespace-only input such as " " passes the length check and is searched as is. For
        // "shoes", both views show the text, the cursor moves to index 5 at the end, and
        // presenter.search receives a search word with act 1 and with name and describe both set
        // to "shoes".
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
     * Returns the trimmed edit-box text, so "  bag " gives "bag". It returns an empty string once
     * the views are unbound.
     */
    public String getKeyword() {
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword += edtSearchKeyword.getText().toString();
            keyword = keyword.trim();
        }
        return keyword;
    }

    /**
     * These accessors let the presenter reach the bound views through AllSearchView.
     */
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
        return linearRightIconSearchAll;
    }

    /**
     * 检查拷贝板是否有新的关键字
     */
    private void checkClipboardKeyword() {
        // Comparing with the cached keyword keeps the same clipboard text from prompting twice in
        // a row.
        String cacheKeyword = SearchHistoryCache.getLastClipboardKeyword(activity.getApplicationContext());
        final String clipboardKeyword = ClipboardHelper.getClipboardText(activity);
        if (cacheKeyword.equals(clipboardKeyword)) {
            return;
        }
        // A null or empty clipboard shows nothing and leaves the cache as it was. Otherwise the
        // text is saved right after the dialog is shown, whichever button the user then picks.
        if (clipboardKeyword != null && !clipboardKeyword.equals("")) {
            //show Confirm Dialog for Search Keyword
            showSearchConfirmDialog(clipboardKeyword);
            //保存到缓存
            SearchHistoryCache.saveLastClipboardKeyword(activity.getApplicationContext(), clipboardKeyword);
        }
    }

    /**
     * 弹窗确认搜索关键字
     *
     * @param keyword
     */
    private void showSearchConfirmDialog(final String keyword) {
        // Nothing is shown without an attached host activity. The positive button dismisses the
        // dialog and sends the keyword to presenter.searchFromClipboard instead of search, with
        // act 1 as in searchKeyword, and does not write the keyword into the views here.
        if (activity != null) {
            // Use the Builder class for convenient dialog construction
            String confirmString = "" + keyword + "";
            SpannableString spannableString = new SpannableString(confirmString);
            // color the keyword part of the message
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(""));
            spannableString.setSpan(colorSpan, 6, confirmString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(activity);
            dialogBuilder.setMessage(spannableString);
            dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            //搜索关键词
                            Goods_Search_Hot_New mGoods_Search_Hot_Word = new Goods_Search_Hot_New();
                            mGoods_Search_Hot_Word.setAct(1);
                            mGoods_Search_Hot_Word.setName(keyword);
                            mGoods_Search_Hot_Word.setDescribe(keyword);
                            if (presenter != null) {
                                presenter.searchFromClipboard(mGoods_Search_Hot_Word);
                            }
                        }
                    });
            dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            //取消对话框
                            dialog.dismiss();
                        }
                    });

            // Create the dialog and show it
            dialogBuilder.create().show();
        }
    }
}
