package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    private StubServer server;
    private IndexActivity activity;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void launch(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) view(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    private IndexTodayNewsArrivalFragment arrival() {
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof IndexTodayNewsArrivalFragment) {
                return (IndexTodayNewsArrivalFragment) page;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTitleTabsArrivalGridFloatAdAndSearch() throws Exception {
        server = TestSupport.startServer();
        launch(new Intent());
        TextView hint = view(R.id.tv_title_today_hot_search_desc);
        TestSupport.waitFor(() -> "保温杯".equals(hint.getText().toString()) && tabs().getChildCount() == 5);
        String[] titles = {"今日上新", "女装", "美食", "数码", "家居"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs().getChildAt(i)).getText().toString());
        }
        assertEquals(View.VISIBLE, view(R.id.linear_index_title_logo).getVisibility());
        ImageView logo = view(R.id.image_title_today_logo);
        TestSupport.waitFor(() -> logo.getDrawable() != null);

        TestSupport.waitFor(() -> arrival() != null && arrival().getRecyclerView().getAdapter().getItemCount() == 16);
        assertEquals(2, ((GridLayoutManager) arrival().getRecyclerView().getLayoutManager()).getSpanCount());

        View ad = view(R.id.drag_float_view_index_ad);
        TestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        view(R.id.image_float_index_ad).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://ad.example.org/today", opened.getDataString());
        view(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());

        View effects = view(R.id.web_wg_index_effects);
        TestSupport.waitFor(() -> effects.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf((android.webkit.WebView) effects).getLastLoadedUrl().endsWith("/files/today_effects.html"));

        view(R.id.linear_title_search_rec).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("保温杯", search.getStringExtra(SearchActivity.EXTRA_HINT));
    }

    @Test
    public void homeErrorLayoutShowsWithServerDownAndReloadRecovers() throws Exception {
        TestSupport.serverDown();
        launch(new Intent());
        View error = view(R.id.linear_error_reload);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = TestSupport.startServer();
        view(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> error.getVisibility() == View.GONE && tabs().getChildCount() == 5);
    }
}
