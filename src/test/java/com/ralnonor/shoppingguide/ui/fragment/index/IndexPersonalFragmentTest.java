/*
 * Robolectric tests for IndexPersonalFragment's tab, reached by clicking "我的". A stub server is
 * started before each test and stopped after it. openTab() waits until the cache size text is
 * filled in. clickAndWait() clicks a view and returns the next activity start the shadow records.
 * The tests check each row's ACTION_VIEW link and code extra, the statistics events, the share
 * chooser text, the cache size against files the test writes and its clearing, and three outcomes
 * of the update checks.
 */
package com.ralnonor.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.RandomAccessFile;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    private StubServer server;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts IndexActivity and shows the personal tab. */
    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.linear_index_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("我的".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // A filled-in cache size is taken as the sign that the tab has finished loading.
        TestSupport.waitFor(() -> text(R.id.tv_personal_cache_size).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent clickAndWait(int id) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(id).performClick();
        // The one-element array lets the lambda hand back the intent. getNextStartedActivity
        // consumes each recorded start, so every click's intent is read only once.
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void rowsOpenTheirPagesAndShareTheServerText() {
        StatService.RECORDS.clear();
        openTab();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_personal_share).getVisibility());
        // Each row gives the view to click, the code extra it must carry and the name in its
        // personal_<name>.html link.
        Object[][] rows = {{R.id.linear_to_mycar, 30001, "cart"}, {R.id.linear_to_myorder, 30002, "orders"},
                {R.id.linear_to_logistics, 30003, "logistics"}, {R.id.linear_to_after_sale, 30004, "after_sale"},
                {R.id.linear_personal_foot, 20005, "foot"}, {R.id.linear_personal_suggestion, 20006, "suggestion"},
                {R.id.linear_personal_service, 20007, "service"}, {R.id.linear_personal_about_us, 20008, "about_us"}};
        for (Object[] row : rows) {
            Intent page = clickAndWait((Integer) row[0]);
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(server.getUrl() + "files/personal_" + row[2] + ".html", page.getDataString());
            // getIntExtra falls back to 0, so a missing extra fails this check, since every
            // expected code is nonzero.
            assertEquals(row[1], page.getIntExtra("code", 0));
            // Masking out FLAG_ACTIVITY_NEW_TASK confirms the page is started from the activity's
            // own task.
            assertEquals(0, page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK); // from the activity, not a new task
        }
        // Only codes 20005 to 20008 start with "event:2000", so exactly four events are expected;
        // the 3000x rows don't match this prefix.
        assertEquals(4, StatService.RECORDS.stream().filter(r -> r.startsWith("event:2000")).count());
        assertTrue(StatService.RECORDS.contains("event:20005:我的页面"));

        Intent chooser = clickAndWait(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is a fixed sentence followed by the download page URL on the stub
        // server.
        assertEquals("购物指南：每天领券买好货，下载看这里 " + server.getUrl() + "files/personal_download.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cacheSizeMatchesTheFoldersAndClearingEmptiesThem() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        File inner = new File(app.getCacheDir(), "pictures/a.bin");
        File outer = new File(app.getExternalCacheDir(), "b.bin");
        inner.getParentFile().mkdirs();
        try (RandomAccessFile a = new RandomAccessFile(inner, "rw"); RandomAccessFile b = new RandomAccessFile(outer, "rw")) {
            a.setLength(1_000_000);
            // The two files total 1,000,000 + 258,291 = 1,258,291 bytes, and 1,258,291 / 1,048,576
            // ≈ 1.2, so the label uses 1024-based megabytes.
            b.setLength(258_291); // 1,258,291 bytes in all: 1.2 MB
        }
        openTab();
        // Both the internal and the external cache folder must count toward the size.
        assertEquals("1.2 MB", text(R.id.tv_personal_cache_size));

        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // The test waits for the files to be gone and for the label to change, because clearing
        // finishes asynchronously.
        TestSupport.waitFor(() -> !inner.exists() && !outer.exists() && !text(R.id.tv_personal_cache_size).equals("1.2 MB"));
        assertEquals("0 B", text(R.id.tv_personal_cache_size));
        // Clearing removes the pictures folder itself, not only the files inside it.
        assertFalse(inner.getParentFile().exists());
    }

    @Test
    public void updateProFindsANewerVersionAndOpensItsLink() {
        openTab();
        // The installed version is shown before any check runs.
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_pro));
        Intent download = clickAndWait(R.id.linear_personal_update_pro);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The stub server offers v1.1.0, so the click opens that version's download page.
        assertEquals(server.getUrl() + "files/personal_download_pro_1.1.0.html", download.getDataString());
        assertEquals("发现新版本 v1.1.0", text(R.id.tv_personal_version_name_remind_pro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_version_name_notification_pro).getVisibility());
        assertEquals("新版 v1.1.0", text(R.id.tv_personal_version_name_notification_pro));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_download_status).getVisibility());
        assertEquals("v1.1.0 下载链接已打开", text(R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void updateOldSaysUpToDateWhenTheServerHasNothingNewer() {
        openTab();
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old));
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        // With nothing newer on the server, the label turns to "已是最新版本", the notification stays
        // hidden and no activity starts.
        TestSupport.waitFor(() -> text(R.id.tv_personal_version_name_remind_old).equals("已是最新版本"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_personal_version_name_notification_old).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updateCheckWithoutServerDoesNotClaimUpToDate() throws Exception {
        TestSupport.serverDown();
        openTab();
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        // When the check can't reach the server, it reports failure rather than claiming the app
        // is up to date.
        TestSupport.waitFor(() -> text(R.id.tv_personal_version_name_remind_old).equals("检查失败，请稍后重试"));
    }
}
