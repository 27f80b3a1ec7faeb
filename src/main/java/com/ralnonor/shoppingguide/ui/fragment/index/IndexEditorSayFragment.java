/*
 * Shows a web page in a pull-to-refresh layout, with a title bar, progress bar and error layout,
 * and leaves the loading to a presenter. createContentView finds the web view, initPresenter
 * creates the presenter, and initView sets the title, registers this fragment for refresh, then
 * calls the presenter's init and loadData; pulling to refresh calls presenter.refresh. The
 * presenter reaches the views through the EditorSayView getters, including two header views handed
 * in through newInstance. Visibility changes pause or resume the web view and report page
 * statistics, and the static onKeyDown lets the host forward key presses to the presenter.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.ralnonor.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.ralnonor.shoppingguide.ui.fragment.base.BaseFragment;
import com.ralnonor.shoppingguide.ui.fragment.view.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页 - 小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener,
        OnRefreshListener, EditorSayView {

    /**
     * Static, so onVisible and onInvisible pause and resume the web view of the last created
     * instance. It is destroyed and let go with the view.
     */
    static AdvancedWebView webView;// H5
    @Bind(com.dataoke.shoppingguide.app819286.R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//下拉刷新
    @Bind(com.dataoke.shoppingguide.app819286.R.id.index_editor_tv_title)
    TextView tvWebTitle;//webview标题
    @Bind(com.dataoke.shoppingguide.app819286.R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app819286.R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Taken from newInstance instead of the argument Bundle, so the last call wins and the values
     * are not restored with the fragment's arguments. They are let go when the fragment is
     * destroyed.
     */
    private static LinearLayout headerLayout;// 标题布局
    private static TextView headerTitle;//标题
    /**
     * Static so that onKeyDown can reach it; set by initPresenter and replaced by each new
     * instance.
     */
    private static EditorSayPresenter presenter;
    public static IndexEditorSayFragment newInstance(String tag, LinearLayout index_header, TextView tvHeaderTitle) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        // Overwrites the header views held for any earlier instance.
        headerLayout = index_header;
        headerTitle = tvHeaderTitle;
        return fragment;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // presenter must already have been created by initPresenter; the result is whatever the
        // presenter returns for the key.
        return presenter.onKeyDown(keyCode, event);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page statistic only when isPageStarted is set, pairing with the onPageStart in
        // onVisible.
        if (isPageStarted) {
            StatService.onPageEnd(activity.getApplicationContext(), "小编说");
        }
        // Null before createContentView and after onDestroyView.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // The swipe layout calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init runs before loadData; both need the presenter created by initPresenter.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(activity.getApplicationContext(), "小编说");
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(com.dataoke.shoppingguide.app819286.R.layout.fragment_index_editor_say, container, false);
        // Found here by id because the ViewBinder does not bind it.
        webView = (AdvancedWebView) contentView.findViewById(com.dataoke.shoppingguide.app819286.R.id.swipe_target);
        // Set only after webView is found, so code that checks isViewCreated can rely on the view
        // existing.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        // Returns the view handed to the last newInstance call, or null after onDestroy.
        return headerLayout;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getHeaderTitle() {
        return headerTitle;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The web view is destroyed before the static reference is dropped; this needs
        // createContentView to have run.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The header views belong to the activity that made this fragment.
        headerLayout = null;
        headerTitle = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
