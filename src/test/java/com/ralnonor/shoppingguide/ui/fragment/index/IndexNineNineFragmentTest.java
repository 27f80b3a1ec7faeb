/*
 * Robolectric tests for IndexNineNineFragment, the tab whose bar entry reads "9.9". Its two
 * category tabs each hold a NineNineListFragment in a ViewPager, and list() fetches them by
 * position from the pager adapter. numbers() strips everything but digits and dots from a text
 * view in each laid-out row, which lets the tests check price ranges and sort orders. The tests
 * also cover paging to the end, the floating counter and to-top button, pull-to-refresh, the order
 * bar, and the error layout followed by a reload once the server is back.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;
import com.ralnonor.shoppingguide.ui.fragment.NineNineListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    private StubServer server;
    private IndexActivity activity;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void twoTabsShowTheirCategoryGrids() throws Exception {
        server = TestSupport.startServer();
        IndexNineNineFragment nine = openNineNine();
        // The tab titles are the children of the first child of the custom tab view.
        ViewGroup strip = (ViewGroup) ((ViewGroup) nine.getView().findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        String[] names = activity.getResources().getStringArray(R.array.nine_nine_tab_name);
        // The two tab titles must follow the order of the nine_nine_tab_name string array.
        assertArrayEquals(names, new String[]{text(strip.getChildAt(0)), text(strip.getChildAt(1))});

        RecyclerView first = list(nine, 0).getRecyclerView();
        TestSupport.waitFor(() -> !numbers(first, R.id.tv_goods_price).isEmpty());
        for (double price : numbers(first, R.id.tv_goods_price)) {
            // Every goods on the first tab must cost no more than 9.9.
            assertTrue(price <= 9.9);
        }
        assertEquals(2, ((GridLayoutManager) first.getLayoutManager()).getSpanCount());
        // The total counter shows the server's full count for this tab, 13, before any further
        // page is loaded.
        assertEquals("13", text(nine.getView().findViewById(R.id.tv_float_btn_num_total)));

        // scrolling to the end loads the next page and shows the badge; to-top goes back
        first.scrollToPosition(9);
        TestSupport.waitFor(() -> first.getAdapter().getItemCount() == 13);
        assertEquals(View.VISIBLE, nine.getView().findViewById(R.id.relative_float_btn).getVisibility());
        // a return visit shows the same count as scrolling did at the same place
        String count = text(nine.getView().findViewById(R.id.tv_float_btn_num_current));
        strip.getChildAt(1).performClick();
        TestSupport.waitFor(() -> list(nine, 1).getRecyclerView().getChildCount() > 0);
        strip.getChildAt(0).performClick();
        assertEquals(count, text(nine.getView().findViewById(R.id.tv_float_btn_num_current)));
        nine.getView().findViewById(R.id.linear_float_btn_to_top).performClick();
        // To-top must scroll back to position 0, and at the top the floating button is hidden
        // again.
        TestSupport.waitFor(() -> ((GridLayoutManager) first.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertEquals(View.GONE, nine.getView().findViewById(R.id.relative_float_btn).getVisibility());

        // pull to refresh reloads from the first page
        SwipeToLoadLayout swipe = list(nine, 0).getSwipeToLoadLayout();
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        // Refresh drops the loaded second page and is left with the 10 items of the first page.
        assertEquals(10, first.getAdapter().getItemCount());

        strip.getChildAt(1).performClick();
        RecyclerView second = list(nine, 1).getRecyclerView();
        TestSupport.waitFor(() -> !numbers(second, R.id.tv_goods_price).isEmpty());
        for (double price : numbers(second, R.id.tv_goods_price)) {
            // The second tab covers prices above 9.9 and up to 19.9, with 7 goods in all.
            assertTrue(price > 9.9 && price <= 19.9);
        }
        assertEquals("7", text(nine.getView().findViewById(R.id.tv_float_btn_num_total)));
    }

    @Test
    public void orderBarReordersTheGoods() throws Exception {
        server = TestSupport.startServer();
        NineNineListFragment list = list(openNineNine(), 0);
        RecyclerView grid = list.getRecyclerView();
        TestSupport.waitFor(() -> !numbers(grid, R.id.tv_goods_sales).isEmpty());

        // Order-bar child 2 sorts by sales, highest first, and the expected top value is 15420.
        list.getOrderView().getChildAt(2).performClick();
        TestSupport.waitFor(() -> numbers(grid, R.id.tv_goods_sales).get(0) == 15420);
        List<Double> sales = numbers(grid, R.id.tv_goods_sales);
        for (int i = 1; i < sales.size(); i++) {
            assertTrue(sales.get(i - 1) >= sales.get(i));
        }

        // Order-bar child 3 sorts by price, lowest first, and the expected top value is 5.9.
        list.getOrderView().getChildAt(3).performClick();
        TestSupport.waitFor(() -> numbers(grid, R.id.tv_goods_price).get(0) == 5.9);
        List<Double> prices = numbers(grid, R.id.tv_goods_price);
        for (int i = 1; i < prices.size(); i++) {
            assertTrue(prices.get(i - 1) <= prices.get(i));
        }
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        TestSupport.serverDown();
        NineNineListFragment list = list(openNineNine(), 0);
        TestSupport.waitFor(() -> list.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // When the load fails, the loading layout is hidden while the error layout shows.
        assertEquals(View.GONE, list.getLoadingLayout().getVisibility());

        server = TestSupport.startServer();
        list.getErrorReloadButton().performClick();
        TestSupport.waitFor(() -> !numbers(list.getRecyclerView(), R.id.tv_goods_price).isEmpty());
        assertEquals(View.GONE, list.getErrorReloadLayout().getVisibility());
    }

    private IndexNineNineFragment openNineNine() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("9.9".equals(text(tabs.getChildAt(i)))) {
                tabs.getChildAt(i).performClick();
            }
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexNineNineFragment) {
                return (IndexNineNineFragment) fragment;
            }
        }
        // Thrown when no IndexNineNineFragment is attached after the tab click.
        throw new AssertionError("no 9.9 tab");
    }

    private static NineNineListFragment list(IndexNineNineFragment nine, int position) {
        ViewPager pager = nine.getView().findViewById(R.id.viewpager);
        // Takes the pager adapter's item at position, cast to a NineNineListFragment.
        return (NineNineListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The number in the given text of each goods shown, in order. */
    private static List<Double> numbers(RecyclerView grid, int id) {
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only digits and dots are kept, so "¥9.90" becomes "9.90" and parses to 9.9. Text
            // with no digits, or with two dots, makes parseDouble throw a NumberFormatException.
            values.add(Double.parseDouble(text(grid.getChildAt(i).findViewById(id)).replaceAll("[^0-9.]", "")));
        }
        return values;
    }
}
