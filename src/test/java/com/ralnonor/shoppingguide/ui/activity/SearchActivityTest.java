/*
 * Drives SearchActivity against a fresh stub server per test. Each test seeds the search history,
 * then launches the screen with hint, keyword or all-network extras and acts on its views. It
 * checks the tag lists shown, the stored history and the results page opened, which appears as an
 * ACTION_VIEW intent for the server's search page. The stub server supplies the hot words,
 * categories and related words that the assertions list.
 */
package com.ralnonor.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app819286.R;
import com.ralnonor.shoppingguide.TestSupport;
import com.ralnonor.shoppingguide.cache.search.SearchHistoryCache;
import com.ralnonor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private StubServer server;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start(Intent intent, String... history) {
        // Seeds entries from last to first so that the history, which the tests expect newest
        // first, lists them in argument order: seeding "a", "b" adds "b" and then "a".
        for (int i = history.length - 1; i >= 0; i--) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(history[i]);
            SearchHistoryCache.addHistory(RuntimeEnvironment.getApplication(), word);
        }
        // setup runs the full start-up, so the screen has already sent its server requests when
        // the test continues.
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private Intent hint(String hint) {
        return new Intent().putExtra(SearchActivity.EXTRA_HINT, hint);
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Collects the text of each child of the tag layout in layout order, for comparison with the
     * server's lists.
     */
    private List<String> tags(int id) {
        TagFlowLayout layout = view(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            names.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return names;
    }

    /** Waits for the results page the screen opens and checks it is the server's page for the word. */
    private void assertOpened(String word, String scope) {
        // The one-element array lets the lambda store the intent it polls for.
        // getNextStartedActivity removes each intent it returns, so every opened page is checked
        // exactly once.
        Intent[] started = new Intent[1];
        TestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        Uri page = started[0].getData();
        assertTrue(page.toString().startsWith(server.getUrl() + "files/search.html?"));
        assertEquals(word, page.getQueryParameter("kw"));
        // scope is null when the page URL carries no scope parameter.
        assertEquals(scope, page.getQueryParameter("scope"));
    }

    private List<String> history() {
        return tags(R.id.flowlayout_search_history);
    }

    @Test
    public void showsHintTagsAndHistoryAndClearsHistory() {
        start(hint("连衣裙"), "旧词");
        assertEquals("连衣裙", ((EditText) view(R.id.edt_search_keyword)).getHint().toString());
        // The tag sections appear only after the server answers, so both must be visible before
        // their tags are read.
        TestSupport.waitFor(() -> view(R.id.linear_hot_list).getVisibility() == View.VISIBLE
                && view(R.id.linear_category_list).getVisibility() == View.VISIBLE);
        assertEquals(List.of("连衣裙", "手机壳", "面膜", "零食", "T恤"), tags(R.id.flowlayout_search_hot));
        assertEquals(List.of("女装", "男装", "美妆", "数码"), tags(R.id.flowlayout_search_category));
        assertEquals(View.VISIBLE, view(R.id.linear_history_list).getVisibility());
        assertEquals(List.of("旧词"), history());

        // Clearing hides the history section and also empties the stored history.
        view(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, view(R.id.linear_history_list).getVisibility());
        assertTrue(SearchHistoryCache.getHistory(activity).isEmpty());
    }

    @Test
    public void typingShowsRelatedWordsAndTappingOneSearchesIt() {
        start(hint("零食"));
        ((EditText) view(R.id.edt_search_keyword)).setText("连");
        ListView list = view(R.id.list_relative_search_word);
        // Typing one character asks for related words, and the list becomes visible once they
        // arrive.
        TestSupport.waitFor(() -> view(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            words.add((String) list.getItemAtPosition(i));
        }
        assertEquals(List.of("连衣裙", "连衣裙女夏", "连衣裙长款", "连帽卫衣"), words);

        // Picks the third related word: the click searches it with no scope and makes it the only
        // history entry.
        list.performItemClick(null, 2, 2);
        assertOpened("连衣裙长款", null);
        assertEquals(List.of("连衣裙长款"), history());

        ((EditText) view(R.id.edt_search_keyword)).setText("");
        // Emptying the field hides the related-word list at once, without waiting.
        assertEquals(View.GONE, view(R.id.layout_search_word_relative).getVisibility());
    }

    @Test
    public void searchIconSearchesTypedWordAndPutsItFirstOnce() {
        start(hint("零食"), "手机壳", "面膜");
        EditText edit = view(R.id.edt_search_keyword);
        // The spaces around the typed word are trimmed before searching, and the word already in
        // the history moves to the front instead of being added a second time.
        edit.setText(" 面膜 ");
        view(R.id.linear_right_icon_search).performClick();
        assertOpened("面膜", null);
        assertEquals(List.of("面膜", "手机壳"), history());

        // After the categories load, the second category tag searches its own word, again with no
        // scope.
        TestSupport.waitFor(() -> view(R.id.linear_category_list).getVisibility() == View.VISIBLE);
        ((TagFlowLayout) view(R.id.flowlayout_search_category)).getChildAt(1).performClick();
        assertOpened("男装", null);
    }

    @Test
    public void keyboardSearchWithEmptyBarSearchesHint() {
        start(hint("零食"));
        ((EditText) view(R.id.edt_search_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With the field empty, the keyboard's search action searches the hint and records it in
        // the history.
        assertOpened("零食", null);
        assertEquals(List.of("零食"), history());
    }

    @Test
    public void allNetworkScreenSearchesItsWord() {
        // EXTRA_ALL with a keyword fills the field and opens the results page at once, with scope
        // "all".
        start(new Intent().putExtra(SearchActivity.EXTRA_ALL, true).putExtra(SearchActivity.EXTRA_KEYWORD, "T恤"));
        assertEquals("T恤", ((EditText) view(R.id.edt_search_keyword)).getText().toString());
        assertOpened("T恤", "all");
    }

    @Test
    public void serverDownKeepsTagListsHiddenAndOpensNothing() throws Exception {
        TestSupport.serverDown();
        start(hint("零食"), "旧词");
        view(R.id.linear_right_icon_search).performClick();
        // Nothing is expected to change, so the test waits a fixed 1.5 s, idling the looper,
        // before checking that both tag sections stayed hidden.
        long until = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(View.GONE, view(R.id.linear_hot_list).getVisibility());
        assertEquals(View.GONE, view(R.id.linear_category_list).getVisibility());
        // The search still records the hint ahead of the older entry, though no page opens.
        assertEquals(List.of("零食", "旧词"), history());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backControlClosesScreen() {
        start(hint("零食"));
        view(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
