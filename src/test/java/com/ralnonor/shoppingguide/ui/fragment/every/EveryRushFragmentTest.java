/*
 * Robolectric tests for the every-rush screen of IndexActivity, run against a stub server. open()
 * pauses frame delivery, starts the server, builds the activity, clicks the tab whose text equals
 * the every_rush_title string and keeps the EveryRushFragment it finds. The tests then read the
 * hh:mm:ss countdown on the first row of the in-progress or upcoming list. They move the main
 * looper's clock by hand and check that the seconds fell by about the time moved. They also cover
 * refresh, a failed refresh, tab switching, destroying the activity and a data folder swapped in
 * through the guide.data property.
 */
package com.ralnonor.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * server, controller, activity and rush are all set by open(), which every test calls first.
     */
    private StubServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private EveryRushFragment rush;

    @After
    public void stopServer() {
        // Every test goes through open(), so server has been started by the time this runs.
        server.stop();
        // emptyInProgressListMovesToUpcoming points guide.data at its temporary folder, and
        // clearing it keeps later tests on the server's own data.
        System.clearProperty("guide.data");
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task that falls
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits with the clock moving: each countdown tick asks for a frame, which only comes with time. */
    private static void waitFor(BooleanSupplier condition) {
        // Each poll first moves the clock 20 ms, so countdown ticks and the frames they request
        // keep happening while the condition is awaited.
        TestSupport.waitFor(() -> {
            idle(20);
            return condition.getAsBoolean();
        });
    }

    private void open() throws Exception {
        // frames come only when the test moves the clock: unpaused, each tick's frame would move
        // the clock on by itself and run the countdowns to their end at once
        ShadowChoreographer.setPaused(true);
        // Paused frames must be in place before the activity is built, or the first countdowns
        // would already start with a self-advancing clock.
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Lets the work posted during setup run before the tab bar is read.
        idle(50);
        LinearLayout tabs = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // The tab is matched by its title text rather than by position, so a reordered tab bar
            // still works.
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(activity.getString(R.string.every_rush_title))) {
                tabs.getChildAt(i).performClick();
            }
        }
        idle(50);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EveryRushFragment) {
                // If no EveryRushFragment is attached, rush stays null and later calls fail with a
                // NullPointerException.
                rush = (EveryRushFragment) fragment;
            }
        }
    }

    private RecyclerView ingList() {
        for (Fragment fragment : rush.getChildFragmentManager().getFragments()) {
            // The in-progress page is looked up among rush's child fragments each time, so a page
            // recreated by the pager is still found.
            if (fragment instanceof EveryRushListIngFragment1120) {
                return ((EveryRushListIngFragment1120) fragment).recyclerGoodsList;
            }
        }
        throw new AssertionError("no in-progress page");
    }

    /** Waits for the rows of a list, then gives the seconds its first row shows. */
    private static long firstCount(RecyclerView list, int rows) {
        // The adapter must hold exactly rows items and at least one row must be laid out, so
        // getChildAt(0) below exists.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        // Only the trailing hh:mm:ss is read, so any prefix text is ignored. For example,
        // "01:59:58" gives 1*3600 + 59*60 + 58 = 7198 seconds.
        Matcher m = Pattern.compile("(\\d\\d):(\\d\\d):(\\d\\d)$").matcher(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_every_rush_count)).getText());
        assertTrue(m.find());
        return Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3));
    }

    /**
     * A page counts as selected when the pager is on it, its title has the selected colour, and
     * its base view is taller than the other tab's.
     */
    private void assertSelected(int page, int selectedTitle, int selectedBase, int otherBase) {
        assertEquals(page, EveryRushFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(selectedTitle)).getCurrentTextColor());
        assertTrue(activity.findViewById(selectedBase).getLayoutParams().height
                > activity.findViewById(otherBase).getLayoutParams().height);
    }

    @Test
    public void inProgressListCountsDownAndRefreshes() throws Exception {
        open();
        RecyclerView list = ingList();
        long before = firstCount(list, 2);
        assertEquals("加厚珊瑚绒毛毯 1.5m", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText());
        // The first in-progress goods is expected to end between one and two hours from now.
        assertTrue(before > 3600 && before <= 7200);
        idle(5000);
        long after = firstCount(list, 2);
        // Five seconds of clock should take 4 to 6 seconds off, allowing for where the tick
        // boundaries fall.
        assertTrue(before - after >= 4 && before - after <= 6);

        // The adapter is kept to detect the refresh, which is expected to install a new adapter
        // instead of updating the old one.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        SwipeToLoadLayout swipe = rush.getView().findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        waitFor(() -> list.getAdapter() != shown && list.getAdapter().getItemCount() == 2 && !swipe.isRefreshing());
    }

    @Test
    public void upcomingListCountsDownToStartAndTabsSwitch() throws Exception {
        open();
        assertSelected(0, R.id.tv_rushing_title, R.id.linear_rushing_base, R.id.linear_to_rush_base);
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        assertSelected(1, R.id.tv_to_rush_title, R.id.linear_to_rush_base, R.id.linear_rushing_base);

        long before = firstCount(EveryRushListReadyFragment1120.recyclerView, 2);
        // The first upcoming goods is expected to start within the hour.
        assertTrue(before > 0 && before <= 3600);
        idle(5000);
        long after = firstCount(EveryRushListReadyFragment1120.recyclerView, 2);
        assertTrue(before - after >= 4 && before - after <= 6);

        // a second pull before the first one's answer: one timer a row still
        rush.onRefresh();
        rush.onRefresh();
        // The one-second wait uses the wall clock, and every poll still moves the looper 20 ms, so
        // both refresh answers have time to arrive.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Two rows must still mean two timers after the overlapping refreshes.
        assertEquals(2, EveryRushListReadyFragment1120.countDowns.size());

        // a failed refresh keeps the rows, and they go on counting down
        server.stop();
        SwipeToLoadLayout swipe = rush.getView().findViewById(R.id.swipeToLoadLayout);
        // With the server stopped, this refresh has to fail and must still clear the refreshing
        // state.
        swipe.setRefreshing(true);
        waitFor(() -> !swipe.isRefreshing());
        long failed = firstCount(EveryRushListReadyFragment1120.recyclerView, 2);
        idle(5000);
        long later = firstCount(EveryRushListReadyFragment1120.recyclerView, 2);
        assertTrue(failed - later >= 4 && failed - later <= 6);

        // Setting the pager directly, with no tab click, must still restyle the tabs.
        EveryRushFragment.viewPager.setCurrentItem(0);
        assertSelected(0, R.id.tv_rushing_title, R.id.linear_rushing_base, R.id.linear_to_rush_base);
    }

    @Test
    public void leavingTheScreenStopsTheCountdownsAndLetsGoOfTheViews() throws Exception {
        open();
        firstCount(ingList(), 2);
        TextView count = (TextView) ingList().getChildAt(0).findViewById(R.id.tv_every_rush_count);
        // The text is read after destroy, and it must stay the same through five seconds of clock.
        controller.destroy();
        String shown = count.getText().toString();
        idle(5000);
        assertEquals(shown, count.getText().toString());
        // The statics of the upcoming page must be cleared once the activity is gone.
        assertNull(EveryRushListReadyFragment1120.rootView);
        assertNull(EveryRushListReadyFragment1120.recyclerView);
        assertNull(EveryRushListReadyFragment1120.floatToTop);
    }

    @Test
    public void emptyInProgressListMovesToUpcoming() throws Exception {
        File dir = tmp.getRoot();
        tmp.newFolder("data");
        // The data holds a single goods, which the test expects to land only in the upcoming list.
        Files.write(new File(dir, "data/every_rush.json").toPath(), ("[{\"id\": \"1\", \"title\": \"t\", \"pic\": \"p.png\","
                + " \"round\": 1, \"qiang_sort\": \"01:00:00\"}]").getBytes("UTF-8"));
        System.setProperty("guide.data", dir.getPath());
        open();
        // The fragment is expected to switch to the upcoming page by itself when the in-progress
        // list is empty.
        waitFor(() -> EveryRushFragment.viewPager.getCurrentItem() == 1);
        assertSelected(1, R.id.tv_to_rush_title, R.id.linear_to_rush_base, R.id.linear_rushing_base);
        firstCount(EveryRushListReadyFragment1120.recyclerView, 1);
    }

    @Test
    public void tappingInProgressGoodsOpensItsCouponLink() throws Exception {
        open();
        RecyclerView list = ingList();
        firstCount(list, 2);
        list.getChildAt(0).performClick();
        // The click's activity start may be posted, so the test waits until one is recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The coupon link is served by the stub server, so it starts with server.getUrl() and
        // carries the goods id 7001.
        assertEquals(server.getUrl() + "files/every_rush_coupon.html?id=7001", intent.getDataString());
    }
}
