/*
 * Hosts IndexTodayXbtjFragment for a classify id in a bare FragmentActivity and checks it against
 * the stub server. The tests cover the rows and their links, liking and cancelling through the
 * server together with the local like record, and a like answered after its row was recycled. They
 * also cover refused and failed likes, and the error layout with reload. The 2000 dp screen lets
 * all rows of a page lay out at once, and NATIVE graphics lets selected read real pixels of the
 * praise icon.
 */
package com.ralnonor.shoppingguide.ui.fragment;

import static com.ralnonor.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.adapter.RecXbtjListAdapter;
import com.ralnonor.shoppingguide.dao.XbtjLikeDaoImpl;
import com.ralnonor.shoppingguide.model.XbtjBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp")
public class IndexTodayXbtjFragmentTest {

    private StubServer server;
    private FragmentActivity activity;
    private IndexTodayXbtjFragment page;

    @After
    public void stop() {
        // Stays null in a test that never started a server; a test that starts one stores it here
        // so this method stops it.
        if (server != null) {
            server.stop();
        }
    }

    /** Glide is a process-wide singleton: a load left pending by an earlier test would hold later ones. */
    @Before
    public void freshGlide() throws Exception {
        // tearDown is reached by reflection and made accessible, then invoked statically with a
        // null receiver.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    private RecyclerView open(String cid) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = IndexTodayXbtjFragment.newInstance(cid);
        // commitNow attaches the fragment and creates its views before returning, so the list can
        // be looked up at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private static View row(RecyclerView list, int position) {
        // Rows bind only after the server answers and a layout pass runs, so this waits until the
        // holder for that position exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    /** Whether the praise image shows the selected (red) icon rather than the default (grey). */
    private static boolean selected(ImageView view) {
        // Draws the drawable into a 48 × 48 bitmap and samples the centre pixel. Pure red (255, 0,
        // 0) differs by 255 and counts as selected, while a grey such as (150, 150, 150) differs
        // by 0 and does not.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        Drawable drawable = view.getDrawable();
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        int color = bitmap.getPixel(24, 24);
        return Color.red(color) - Color.green(color) > 100;
    }

    /** Taps the praise image and waits until the like GIF has played and the answer is shown. */
    private static void tapPraise(View row) {
        ImageView praise = (ImageView) row.findViewById(R.id.item_xbtj_img_praise);
        praise.performClick();
        // The first wait sees the like animation start and the second sees it replaced by the
        // final still icon; waiting only for a non-GIF drawable would pass before the tap took
        // effect.
        waitFor(() -> praise.getDrawable() instanceof GifDrawable);
        waitFor(() -> praise.getDrawable() != null && !(praise.getDrawable() instanceof GifDrawable));
    }

    private int storedLike(String rid) {
        // Opens the app's like database directly; the row for rid must exist, since getInt on a
        // cursor with no row throws and fails the test.
        SQLiteDatabase db = activity.openOrCreateDatabase(XbtjLikeDaoImpl.DB_NAME, 0, null);
        // Try-with-resources closes the cursor first, and the finally block then closes the
        // database.
        try (Cursor cursor = db.rawQuery("SELECT is_like FROM " + XbtjLikeDaoImpl.TABLE + " WHERE rid = ?", new String[]{rid})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void pageShowsThePostsOfItsClassifyAndOpensTheirLinks() throws Exception {
        server = TestSupport.startServer();
        RecyclerView list = open("1");
        // Waits until the list has an adapter; classify 1 then holds three posts.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        View goods = row(list, 0);
        assertEquals("小编阿青", text(goods, R.id.item_xbtj_tv_xb_name));
        // The time is shown as two-digit pairs in the form dd-dd dd:dd.
        assertTrue(text(goods, R.id.item_xbtj_tv_recommend_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(text(goods, R.id.item_xbtj_richtv_content).startsWith("秋冬必备：加厚针织开衫"));
        assertEquals("加厚针织开衫女", text(goods, R.id.item_xbtj_tv_goods_name));
        assertEquals("2318", text(goods, R.id.item_xbtj_tv_sales_volume));
        assertEquals("129.00", text(goods, R.id.item_xbtj_tv_goods_price));
        assertEquals("56", text(goods, R.id.item_xbtj_tv_praise_num));
        // A goods post shows its goods details and a three-picture strip, but neither the cover
        // image nor the video player.
        assertEquals(View.GONE, shown(goods, R.id.item_xbtj_img_cover));
        assertEquals(View.GONE, shown(goods, R.id.item_xbtj_video_player));
        RecyclerView strip = (RecyclerView) goods.findViewById(R.id.item_xbtj_recycler_goods_pic);
        assertEquals(3, strip.getAdapter().getItemCount());

        View cover = row(list, 1);
        assertEquals(View.VISIBLE, shown(cover, R.id.item_xbtj_img_cover));
        assertEquals(View.GONE, shown(cover, R.id.item_xbtj_linear_web_base));
        assertEquals(View.GONE, shown(cover, R.id.item_xbtj_linear_goods_detail));
        View video = row(list, 2);
        assertEquals(View.VISIBLE, shown(video, R.id.item_xbtj_video_player));
        assertEquals(View.GONE, shown(video, R.id.item_xbtj_recycler_goods_pic));

        // Tapping the praise container itself opens nothing, while the header with name and time
        // opens the post's page with rid 101 in its query.
        goods.findViewById(R.id.item_xbtj_linear_praise).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        goods.findViewById(R.id.item_xbtj_linear_header_name_time).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/files/xbtj_post.html?rid=101"));
    }

    @Test
    public void likeThenCancelGoThroughTheServer() throws Exception {
        server = TestSupport.startServer();
        RecyclerView list = open("2");
        View row = row(list, 0);
        ImageView praise = (ImageView) row.findViewById(R.id.item_xbtj_img_praise);
        // Waits for the icon to load before sampling it; post 201 starts unliked.
        waitFor(() -> praise.getDrawable() != null);
        assertFalse(selected(praise));

        // a second tap while the animation plays sends no second like, which the server would
        // refuse, turning the row back to unliked
        praise.performClick();
        waitFor(() -> praise.getDrawable() instanceof GifDrawable);
        // Lands the second tap 100 ms into the animation.
        Thread.sleep(100);
        praise.performClick();
        // The count moves from 131 to 132 only once; the extra second of idling lets any late
        // answer arrive before the icon and the stored record are checked.
        waitFor(() -> text(row, R.id.item_xbtj_tv_praise_num).equals("132"));
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertTrue(selected(praise));
        assertEquals(1, storedLike("201"));

        // a reload shows the server's count and state
        RecXbtjListAdapter adapter = (RecXbtjListAdapter) list.getAdapter();
        // Keeps the current list object so the wait below, comparing by identity, can see
        // refreshData replace it.
        List<XbtjBean> shown = adapter.dataList;
        page.refreshData();
        waitFor(() -> adapter.dataList != shown);
        View reloaded = row(list, 0);
        assertEquals("132", text(reloaded, R.id.item_xbtj_tv_praise_num));
        ImageView selected = (ImageView) reloaded.findViewById(R.id.item_xbtj_img_praise);
        // After the reload, both the count and the selected icon come from the server, not from
        // the earlier row.
        waitFor(() -> selected.getDrawable() != null && selected(selected));

        // Tapping a selected icon cancels the like: the count falls back to 131 and the stored
        // record turns to 0.
        selected.performClick();
        waitFor(() -> text(reloaded, R.id.item_xbtj_tv_praise_num).equals("131"));
        waitFor(() -> !selected(selected));
        assertEquals(0, storedLike("201"));
        // every rebind kept the picture strip's one spacing
        assertEquals(1, ((RecyclerView) reloaded.findViewById(R.id.item_xbtj_recycler_goods_pic)).getItemDecorationCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void likeAnsweredAfterItsRowShowsAnotherPostGoesToItsOwnPost() throws Exception {
        server = TestSupport.startServer();
        RecyclerView list = open("1");
        View row = row(list, 0);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        // rows scrolled away are bound again at once, as in a long list
        list.setItemViewCacheSize(0);
        ImageView praise = (ImageView) row.findViewById(R.id.item_xbtj_img_praise);
        waitFor(() -> praise.getDrawable() != null);
        praise.performClick();
        waitFor(() -> praise.getDrawable() instanceof GifDrawable);
        // Scrolls in 50 px steps while the like animation plays, until the captured holder shows a
        // later position, and stops if the list cannot scroll any further.
        while (holder.getAdapterPosition() < 1 && list.canScrollVertically(1)) {
            list.scrollBy(0, 50);
        }
        int now = holder.getAdapterPosition();
        assertTrue(now > 0);

        RecXbtjListAdapter adapter = (RecXbtjListAdapter) list.getAdapter();
        // The answer must update the post that was tapped, taking item 0 from 56 to 57 likes, and
        // leave the post the holder now shows unliked.
        waitFor(() -> adapter.dataList.get(0).getIs_like() == 1);
        assertEquals(57, adapter.dataList.get(0).getLike_num());
        assertEquals(0, adapter.dataList.get(now).getIs_like());
    }

    @Test
    public void refusedOrFailedLikeLeavesTheCount() throws Exception {
        server = TestSupport.startServer();
        RecyclerView list = open("2");
        View row = row(list, 0);
        ImageView praise = (ImageView) row.findViewById(R.id.item_xbtj_img_praise);
        // the post is liked elsewhere after the page loaded: the server refuses this like
        new URL(server.getUrl() + "?r=home/setlike&id=201&type=1").openStream().close();

        // The refused like leaves the count at 131 and the icon grey, and no like database is ever
        // created.
        tapPraise(row);
        assertEquals("131", text(row, R.id.item_xbtj_tv_praise_num));
        assertFalse(selected(praise));
        assertFalse(activity.getDatabasePath(XbtjLikeDaoImpl.DB_NAME).exists());

        // The field still holds the first server, so @After stops it; the app now points at a
        // freed port and the like fails.
        TestSupport.serverDown();
        tapPraise(row);
        assertEquals("131", text(row, R.id.item_xbtj_tv_praise_num));
        assertFalse(selected(praise));
    }

    @Test
    public void deadServerShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // With no server, the fragment's first load fails and the error layout appears.
        TestSupport.serverDown();
        RecyclerView list = open("3");
        View error = activity.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // A new server brings a new URL; pressing reload loads classify 3 again, hides the error
        // layout and shows its first row.
        server = TestSupport.startServer();
        activity.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> error.getVisibility() == View.GONE);
        assertEquals("小编小满", text(row(list, 0), R.id.item_xbtj_tv_xb_name));
    }
}
