// The today home's routes for the stub server: classify list, title, float ad, effects page and the
// new-arrival goods, computed from data/today_*.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TodayRoutes {

    public static void register() {
        // shown classifies in their sort order
        StubServer.route("home/classify", request -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement e : StubServer.data("today_classify").getAsJsonArray()) {
                if (e.getAsJsonObject().get("show").getAsBoolean()) {
                    shown.add(e.getAsJsonObject());
                }
            }
            shown.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
            JsonArray answer = new JsonArray();
            for (JsonObject o : shown) {
                JsonObject classify = new JsonObject();
                classify.add("cid", o.get("cid"));
                classify.add("title", o.get("title"));
                answer.add(classify);
            }
            return answer;
        });
        // the logo and the most searched word as the hint
        StubServer.route("home/title", request -> {
            JsonObject title = StubServer.data("today_title").getAsJsonObject();
            JsonObject top = null;
            for (JsonElement e : title.getAsJsonArray("hot_words")) {
                if (top == null || e.getAsJsonObject().get("count").getAsInt() > top.get("count").getAsInt()) {
                    top = e.getAsJsonObject();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("logo", request.fileUrl(title.get("logo").getAsString()));
            answer.addProperty("hot_search", top == null ? "" : top.get("word").getAsString());
            return answer;
        });
        StubServer.route("home/float_ad", request -> active(request, "ads"));
        StubServer.route("home/effects", request -> active(request, "effects"));
        // goods up within the last day, newest first
        StubServer.route("home/new", request -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : StubServer.data("today_goods").getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (o.get("hours_ago").getAsInt() < 24) {
                    o.addProperty("pic", request.fileUrl(o.get("pic").getAsString()));
                    goods.add(o);
                }
            }
            goods.sort(Comparator.comparingInt(o -> o.get("hours_ago").getAsInt()));
            return goods;
        });
    }

    /** The first entry of a today_float list running now (begin <= now < end, in seconds), or null. */
    private static JsonObject active(StubServer.Request request, String list) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : StubServer.data("today_float").getAsJsonObject().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("begin").getAsLong() <= now && now < o.get("end").getAsLong()) {
                JsonObject answer = new JsonObject();
                if (o.has("pic")) {
                    answer.addProperty("pic", request.fileUrl(o.get("pic").getAsString()));
                }
                answer.addProperty("link", o.has("page") ? request.fileUrl(o.get("page").getAsString())
                        : o.get("link").getAsString());
                return answer;
            }
        }
        return null;
    }
}
