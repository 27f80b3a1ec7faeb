// Daily rush routes of the stub server: "ddq/every" lists the goods of stubs/server/data/every_rush.json
// whose round runs now (rob 1) or starts later (rob 2); each round starts `round` hours after the
// start of the current hour and runs for qiang_sort, so the times follow the server clock.
// "ddq/miu" answers the coupon link of a goods id.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class EveryRushRoutes {

    private EveryRushRoutes() {
    }

    static void register() {
        StubServer.route("ddq/every", request -> {
            boolean running = "1".equals(request.param("rob"));
            long now = System.currentTimeMillis() / 1000L;
            long hour = now - now % 3600;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement element : StubServer.data("every_rush").getAsJsonArray()) {
                JsonObject goods = element.getAsJsonObject();
                long start = hour + goods.remove("round").getAsLong() * 3600;
                long end = start + seconds(goods.get("qiang_sort").getAsString());
                if (running ? start <= now && now < end : start > now) {
                    goods.addProperty("start_time", format.format(new Date(start * 1000L)));
                    goods.addProperty("server_time", now);
                    goods.addProperty("pic", request.fileUrl(goods.get("pic").getAsString()));
                    list.add(goods);
                }
            }
            Collections.sort(list, (a, b) -> a.get("start_time").getAsString().compareTo(b.get("start_time").getAsString()));
            return list;
        });
        StubServer.route("ddq/miu", request -> {
            String id = request.param("id");
            for (JsonElement element : StubServer.data("every_rush").getAsJsonArray()) {
                if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", request.fileUrl("every_rush_coupon.html") + "?id=" + id);
                    return data;
                }
            }
            throw new StubServer.Failure(1, "no goods " + id);
        });
    }

    private static long seconds(String duration) {
        long seconds = 0;
        for (String part : duration.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds;
    }
}
