/*
 * Robolectric tests that drive IndexActivity's home screen against a local StubServer, which
 * TestSupport starts or takes down. Each test builds the activity from an intent, then waits
 * through TestSupport.waitFor for the asynchronous loads to land before checking views. The field
 * server is shared with the @After method, which stops whatever server the test left running.
 * Outage tests call TestSupport.serverDown before the step that must fail, and start the server
 * only afterwards, before triggering a reload. Page selection and push handling are read from the
 * static fields IndexTodayNewsFragment.viewPager and IndexActivity.isFromPush.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.storage.prefs.CidStore;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;
import com.ralnonor.shoppingguide.ui.activity.SearchActivity;
import com.ralnonor.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    /**
     * Stays null in a test that fails before starting a server, which is why stop() checks it.
     */
    private StubServer server;
    private IndexActivity activity;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void launch(Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // as soon as this returns.
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /**
     * The generic return lets callers assign without a cast; a mismatched type fails at that
     * assignment, and an id outside the activity's hierarchy gives null.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private ViewGroup tabs() {
        // The tab view's first child holds one TextView per tab, so its child count is the tab
        // count and getChildAt(i) is the i-th title.
        return (ViewGroup) ((ViewGroup) view(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private IndexTodayNewsArrivalFragment arrival() {
        // Takes the activity's first fragment to be the home fragment whose child manager holds
        // the pages; get(0) throws if no fragment has been added yet.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexTodayNewsArrivalFragment) {
                return (IndexTodayNewsArrivalFragment) page;
            }
        }
        // Null until the pager has created the arrival page, so callers test for null inside
        // waitFor before using it.
        return null;
    }

    @Test
    public void homeShowsTitleTabsArrivalGridFloatAdAndSearch() throws Exception {
        server = TestSupport.startServer();
        launch(new Intent());
        TextView hint = view(R.id.tv_title_today_hot_search_desc);
        // Both the hint and the five tabs come from server responses, so the test waits for both
        // before reading them.
        TestSupport.waitFor(() -> "保温杯".equals(hint.getText().toString()) && tabs().getChildCount() == 5);
        String[] titles = {"今日上新", "女装", "美食", "数码", "家居"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs().getChildAt(i)).getText().toString());
        }
        assertEquals(View.VISIBLE, view(R.id.linear_index_title_logo).getVisibility());

        // The first arrival() call guards the second against null; 16 is the item count the grid
        // must reach once the arrival list has loaded.
        TestSupport.waitFor(() -> arrival() != null && arrival().getRecyclerView().getAdapter().getItemCount() == 16);
        assertEquals(2, ((GridLayoutManager) arrival().getRecyclerView().getLayoutManager()).getSpanCount());

        View ad = view(R.id.drag_float_view_index_ad);
        TestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        view(R.id.image_float_index_ad).performClick();
        // getNextStartedActivity also removes the intent from the queue, so the later call for the
        // search intent does not see the ad's intent again.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ad.example.org/today", opened.getDataString());
        // Checked with no wait, so closing the ad must hide it synchronously.
        view(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());

        View effects = view(R.id.web_wg_index_effects);
        TestSupport.waitFor(() -> effects.getVisibility() == View.VISIBLE);
        // Only the end of the url is compared, which keeps the check independent of the server's
        // host and port.
        assertTrue(shadowOf((android.webkit.WebView) effects).getLastLoadedUrl().endsWith("/files/today_effects.html"));

        view(R.id.linear_title_search_rec).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("保温杯", search.getStringExtra(SearchActivity.EXTRA_HINT));
        ImageView logo = view(R.id.image_title_today_logo);
        TestSupport.waitFor(() -> logo.getDrawable() != null);
    }

    @Test
    public void homeErrorLayoutShowsWithServerDownAndReloadRecovers() throws Exception {
        // The server is down before launch, so the first home request fails and the error layout
        // appears.
        TestSupport.serverDown();
        launch(new Intent());
        View error = view(R.id.linear_error_reload);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Started only once the error shows, so the reload click reaches a live server.
        server = TestSupport.startServer();
        view(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> error.getVisibility() == View.GONE && tabs().getChildCount() == 5);
    }

    @Test
    public void arrivalGridScrollUpdatesBadgeRefreshReloadsAndErrorRecovers() throws Exception {
        server = TestSupport.startServer();
        launch(new Intent());
        TestSupport.waitFor(() -> arrival() != null && arrival().getRecyclerView().getAdapter().getItemCount() == 16);
        RecyclerView grid = arrival().getRecyclerView();
        TextView current = view(R.id.tv_float_btn_num_current);
        assertEquals("16", ((TextView) view(R.id.tv_float_btn_num_total)).getText().toString());
        grid.scrollToPosition(12);
        // Idling the main looper lets the scroll happen and the scroll listener update the badge.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // The badge shows the last visible position counted from one: if positions 10 to 13 are
        // visible, it reads "14".
        assertEquals(String.valueOf(layout.findLastVisibleItemPosition() + 1), current.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.relative_float_btn).getVisibility());
        view(R.id.linear_float_btn_to_top).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Going back to the top also hides the float button again.
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertEquals(View.GONE, view(R.id.relative_float_btn).getVisibility());

        SwipeToLoadLayout swipe = arrival().getSwipeToLoadLayout();
        // In this stub, setRefreshing(true) calls the fragment's refresh listener at once; the
        // wait ends when the fragment clears refreshing after its reload.
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> !swipe.isRefreshing());
        View error = arrival().getErrorReloadLayout();
        assertEquals(View.GONE, error.getVisibility());

        server.stop();
        TestSupport.serverDown();
        swipe.setRefreshing(true);
        // Waits for both conditions, so a failed reload must also end the refresh.
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        server = TestSupport.startServer();
        error.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> error.getVisibility() == View.GONE);
        // After recovery, the grid instance taken before the refresh holds all 16 items again.
        assertEquals(16, grid.getAdapter().getItemCount());
    }

    @Test
    public void classifyButtonOpensPopupGridTapSelectsPageAndBackCloses() throws Exception {
        server = TestSupport.startServer();
        launch(new Intent());
        TestSupport.waitFor(() -> tabs().getChildCount() == 5);
        View pop = view(R.id.layout_today_pop);
        view(R.id.linear_today_deploy).performClick();
        // The popup opens synchronously on the click, and the arrow image gets an animation.
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertNotNull(view(R.id.img_today_deploy).getAnimation());
        GridView grid = view(R.id.grid_today_deploy_pop);
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("美食", grid.getAdapter().getItem(2));
        // Passes a null view, position 2 and id 2, so the third entry ("美食") is chosen.
        grid.performItemClick(null, 2, 2);
        // One second of looper time lets the popup close and the pager switch pages.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());

        view(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the popup open, the activity must consume the back key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, pop.getVisibility());
        // Once the popup is gone, onKeyBack has nothing to close and returns false.
        assertFalse(IndexTodayNewsFragment.onKeyBack(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void launchFromPushLandsOnThePushedClassify() throws Exception {
        server = TestSupport.startServer();
        launch(new Intent().putExtra("push_cid", "3"));
        // Checked right after launch, so the push cid must be stored during setup; the page switch
        // itself happens asynchronously.
        assertEquals("3", CidStore.getCid(RuntimeEnvironment.getApplication()));
        TestSupport.waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 3);
        // The push flag must be cleared once the pushed page has been selected.
        assertFalse(IndexActivity.isFromPush);
    }
}
