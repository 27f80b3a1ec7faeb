/*
 * Robolectric tests for IndexDdqFragment, the tab reached by clicking the tab bar entry whose text
 * is "咚咚抢". The expected rounds and goods come straight from StubServer.data("ddq"). The app's
 * round tabs, their state labels and the titles on the visible page are compared against that
 * JSON. One test walks through switching rounds, the menu key and destroying the activity, after
 * which the fragment's static views must be null. The other starts with the server down, checks
 * the error layout, then starts the server and reloads.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;
import com.google.gson.JsonElement;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;
import com.ralnonor.shoppingguide.ui.fragment.RushRoundFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {

    private StubServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @After
    public void stopServer() {
        // serverDownShowsErrorAndReloadRecovers sets server only partway through, so server can
        // still be null here.
        if (server != null) {
            server.stop();
        }
    }

    private IndexDdqFragment openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ViewGroup tabBar = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // contentEquals is used because getText returns a CharSequence, which may not be a
            // String.
            if ("咚咚抢".contentEquals(((TextView) tabBar.getChildAt(i)).getText())) {
                tabBar.getChildAt(i).performClick();
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexDdqFragment) {
                return (IndexDdqFragment) fragment;
            }
        }
        throw new AssertionError("no hourly-rush tab");
    }

    private static List<String> shownTitles(IndexDdqFragment ddq) {
        List<String> titles = new ArrayList<>();
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            // Only the page marked visible and holding a view counts, so titles in pages the pager
            // keeps off screen are not collected.
            if (page instanceof RushRoundFragment && page.getUserVisibleHint() && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recycler_rush_round);
                for (int i = 0; i < list.getChildCount(); i++) {
                    titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
                }
            }
        }
        return titles;
    }

    private static List<String> goodsOf(String round) {
        List<String> titles = new ArrayList<>();
        // Keeps the title of each goods whose round field equals the given round title.
        for (JsonElement goods : StubServer.data("ddq").getAsJsonObject().getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("round").getAsString().equals(round)) {
                titles.add(goods.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }

    @Test
    public void showsRoundTabsAndTheGoodsOfEachRound() throws Exception {
        server = TestSupport.startServer();
        IndexDdqFragment ddq = openTab();
        // The adapter gains its pages only after the rounds arrive from the server.
        TestSupport.waitFor(() -> IndexDdqFragment.adapter.getCount() > 0);
        assertEquals("整点限时抢-咚咚抢", ddq.tvTitleRushBuy.getText().toString());
        // The tab strip is the first child of customTabLayout and holds one child per round.
        ViewGroup strip = (ViewGroup) IndexDdqFragment.customTabLayout.getChildAt(0);
        int count = StubServer.data("ddq").getAsJsonObject().getAsJsonArray("rounds").size();
        assertEquals(count, strip.getChildCount());
        int current = IndexDdqFragment.getViewPager().getCurrentItem();
        for (int i = 0; i < count; i++) {
            // The label depends on position relative to the current page. With current = 2, tabs 0
            // and 1 read "已结束", tab 2 reads "抢购中" and tabs 3 on read "即将开始".
            String state = i < current ? "已结束" : i == current ? "抢购中" : "即将开始";
            assertEquals(IndexDdqFragment.tabItems.get(i).getTitle() + "\n" + state, ((TextView) strip.getChildAt(i)).getText().toString());
        }
        String round = IndexDdqFragment.tabItems.get(current).getTitle();
        // The test waits until the counts match and then checks that every shown title belongs to
        // that round.
        TestSupport.waitFor(() -> shownTitles(ddq).size() == goodsOf(round).size());
        assertTrue(goodsOf(round).containsAll(shownTitles(ddq)));
        // The background colour is kept so the test can show that switching rounds changes it.
        int background = ((ColorDrawable) ddq.relativeTabBac.getBackground()).getColor();

        // The other tab is 1 when current is 0 and 0 otherwise, so it always differs from current,
        // given at least two rounds.
        int other = current == 0 ? 1 : 0;
        String otherRound = IndexDdqFragment.tabItems.get(other).getTitle();
        strip.getChildAt(other).performClick();
        TestSupport.waitFor(() -> shownTitles(ddq).size() == goodsOf(otherRound).size() && goodsOf(otherRound).containsAll(shownTitles(ddq)));
        assertEquals(other, IndexDdqFragment.getViewPager().getCurrentItem());
        assertNotEquals(background, ((ColorDrawable) ddq.relativeTabBac.getBackground()).getColor());
        // The menu key must be consumed by the activity while this tab is shown.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        // leaving the screen: the statics let go of its views
        controller.destroy();
        assertNull(IndexDdqFragment.viewPager);
        assertNull(IndexDdqFragment.tabContainer);
        assertNull(IndexDdqFragment.adapter);
        assertNull(IndexDdqFragment.customTabLayout);
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        TestSupport.serverDown();
        IndexDdqFragment ddq = openTab();
        // Without a server, the fragment must end on the error layout with the loading layout
        // hidden and no pages.
        TestSupport.waitFor(() -> ddq.linearErrorReload.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.linearLoading.getVisibility());
        assertEquals(0, IndexDdqFragment.adapter.getCount());

        server = TestSupport.startServer();
        // Reload after the server is back must fill the pages and hide both the error and loading
        // layouts.
        ddq.btnErrorReload.performClick();
        TestSupport.waitFor(() -> IndexDdqFragment.adapter.getCount() > 0);
        assertEquals(View.GONE, ddq.linearErrorReload.getVisibility());
        assertEquals(View.GONE, ddq.linearLoading.getVisibility());
        assertTrue(((ViewGroup) IndexDdqFragment.customTabLayout.getChildAt(0)).getChildCount() > 0);
    }
}
