/*
 * Robolectric tests for IndexEditorSayFragment, a web page tab reached by clicking the "小编说" tab.
 * open() builds IndexActivity, finds the fragment, clicks the tab and keeps the ShadowWebView of
 * its web view. The tests then read what that shadow records: the last loaded URL, reloads, back
 * navigations and history. They cover the title and page URL, pull-to-refresh, the back key going
 * back in the page before finishing the activity, and recovery from a server that was down.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.network.ApiClient;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.net.URI;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private StubServer server;
    private IndexActivity activity;
    private IndexEditorSayFragment fragment;
    private ShadowWebView web;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the app and switches to the editor-say tab. */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The fragment is looked up right after setup and before the tab click, so it must already
        // be attached then. Otherwise fragment stays null and getWebView below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexEditorSayFragment) {
                fragment = (IndexEditorSayFragment) f;
            }
        }
        ViewGroup tabs = activity.findViewById(com.dataoke.shoppingguide.app819286.R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            if ("小编说".contentEquals(tab.getText())) {
                tab.performClick();
            }
        }
        web = shadowOf(fragment.getWebView());
    }

    private void pressBack() {
        // Down and up share one timestamp, giving the activity a complete back press.
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private String page(String name) {
        // Pages are served under files/ on the stub server.
        return server.getUrl() + "files/" + name;
    }

    @Test
    public void showsTitleLoadsServerPageAndPullRefreshesIt() throws Exception {
        server = TestSupport.startServer();
        open();
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals("小编说", fragment.tvWebTitle.getText().toString());
        assertEquals(page("editor_say.html"), web.getLastLoadedUrl());
        // Progress is driven by calling the chrome client directly, and reaching 100 must hide the
        // progress bar.
        web.getWebChromeClient().onProgressChanged(fragment.getWebView(), 100);
        assertEquals(View.GONE, fragment.progressBarWeb.getVisibility());

        // The pull is 100 dp converted to pixels with the display density. The touch goes down at
        // y = 10 and comes up 100 dp lower.
        float pull = 100 * activity.getResources().getDisplayMetrics().density;
        fragment.mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        fragment.mSwipeToLoadLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        // A single finished pull must reload the page exactly once and leave the layout no longer
        // refreshing.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(fragment.mSwipeToLoadLayout.isRefreshing());
    }

    @Test
    public void backGoesBackInThePageThenLeavesTheApp() throws Exception {
        server = TestSupport.startServer();
        open();
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        // the web view follows the page's link itself: its history grows
        web.pushEntryToHistory(page("editor_say.html"));
        web.pushEntryToHistory(page("editor_say_more.html"));

        // The first back goes back within the page history rather than leaving.
        pressBack();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(page("editor_say.html"), fragment.getWebView().getUrl());
        assertFalse(activity.isFinishing());

        pressBack();
        // With no history left, the second back must not call goBack again and must finish the
        // activity.
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverDownShowsErrorLayoutAndReloadRecovers() throws Exception {
        TestSupport.serverDown();
        open();
        TestSupport.waitFor(() -> fragment.linearErrorReload.getVisibility() == View.VISIBLE);
        // Nothing may be loaded into the web view while the server is unreachable.
        assertNull(web.getLastLoadedUrl());

        // The server is restarted on the port named by ApiClient.API_PROPERTY, so the app's
        // configured address reaches it again.
        server = StubServer.start(URI.create(System.getProperty(ApiClient.API_PROPERTY)).getPort());
        fragment.btnErrorReload.performClick();
        TestSupport.waitFor(() -> web.getLastLoadedUrl() != null);
        assertEquals(page("editor_say.html"), web.getLastLoadedUrl());
        assertEquals(View.GONE, fragment.linearErrorReload.getVisibility());
    }
}
