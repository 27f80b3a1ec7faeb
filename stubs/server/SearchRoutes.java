// Routes of the search screens: hot words, categories, the related words of a prefix (from the
// words the server holds) and the address of a word's results page (the app's or the whole network's).
package server;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class SearchRoutes {

    /** act, name, describe of a search word. */
    static class Word {
        int act;
        String name;
        String describe;

        Word(int act, String name, String describe) {
            this.act = act;
            this.name = name;
            this.describe = describe;
        }
    }

    static final int MAX_RELATED = 8;

    static List<Word> words(String name) {
        return StubServer.data(name, new TypeToken<List<Word>>() {
        }.getType());
    }

    public static void register() {
        StubServer.route("search/hot", request -> words("search_hot"));
        StubServer.route("search/category", request -> words("search_category"));
        StubServer.route("search/related", request -> related(request.param("word")));
        StubServer.route("search/url", request -> resultsUrl(request, "", request.param("word")));
        StubServer.route("search/all_url", request -> resultsUrl(request, "scope=all&", request.param("word")));
    }

    /** The held words that contain the prefix, those starting with it first; each once. */
    static List<Word> related(String prefix) {
        if (prefix == null || prefix.trim().isEmpty()) {
            throw new StubServer.Failure(1, "no word");
        }
        String p = prefix.trim().toLowerCase();
        List<String> held = new ArrayList<>();
        words("search_hot").forEach(word -> held.add(word.name));
        words("search_category").forEach(word -> held.add(word.name));
        held.addAll(StubServer.data("search_words", new TypeToken<List<String>>() {
        }.getType()));
        return held.stream().distinct().filter(name -> name.toLowerCase().contains(p))
                .sorted(Comparator.comparing(name -> !name.toLowerCase().startsWith(p)))
                .limit(MAX_RELATED).map(name -> new Word(1, name, name)).collect(Collectors.toList());
    }

    static String resultsUrl(StubServer.Request request, String scope, String word) {
        if (word == null || word.trim().isEmpty()) {
            throw new StubServer.Failure(1, "no word");
        }
        return request.fileUrl("search.html") + "?" + scope + "kw=" + URLEncoder.encode(word.trim(), StandardCharsets.UTF_8);
    }
}
