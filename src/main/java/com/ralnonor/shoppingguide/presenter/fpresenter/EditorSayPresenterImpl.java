/*
 * Shows a page whose address the server chooses, in a web view. init turns on JavaScript, sets a
 * user agent built from the web view's default, and wires the progress and title callbacks, a
 * main-frame error handler and the reload button. loadData asks the server for the address under
 * route home/editor_say and loads it. refresh only reloads whatever page the web view already
 * holds. onKeyDown lets the back key step through the web view's history before the host handles
 * it.
 */
package com.ralnonor.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnonor.shoppingguide.model.response.ResponseEditorSay;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.network.RequestParams;
import com.ralnonor.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.ralnonor.shoppingguide.ui.fragment.view.EditorSayView;
import com.ralnonor.shoppingguide.util.common.LogUtil;
import com.ralnonor.shoppingguide.util.web.UserAgentUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编说: the page's address comes from the server; the web view shows it.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebSettings settings = view.getWebView().getSettings();
        settings.setJavaScriptEnabled(true);
        // UserAgentUtil builds the agent from the web view's own default string.
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(settings.getUserAgentString()));
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar hides at 100 and shows again whenever a new load reports less.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getHeaderTitle().setText(title);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are ignored; only a failure of the page
                // itself shows the error layout.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload asks the server for the address again rather than reloading the web view,
                // so a failed address request can recover.
                view.getErrorLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("r", RequestParams.encode("home/editor_say"));
        ApiClient.create("http://mapi.guide.example/").getEditorSayUrl(RequestParams.build(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEditorSay>() {
                    @Override
                    public void call(ResponseEditorSay response) {
                        // A nonzero status logs the server message and shows the error layout, and
                        // the web view keeps whatever it showed before.
                        if (response.getStatus() != 0) {
                            LogUtil.debug("editor say: " + response.getMsg());
                            showError();
                            return;
                        }
                        // Clears an error layout left by an earlier failed attempt before the new
                        // address loads.
                        view.getErrorLayout().setVisibility(View.GONE);
                        view.getWebView().loadUrl(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("editor say: " + throwable);
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        // The reload is started and the swipe indicator stopped at once; the indicator does not
        // wait for the page to finish.
        view.getWebView().reload();
        view.getSwipeLayout().setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only when the web view could step back; false lets the caller handle the
        // back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        return false;
    }

    /**
     * Hides the progress bar so it does not show alongside the error layout.
     */
    private void showError() {
        view.getProgressBar().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }
}
