// Hourly-rush routes of the stub server: today's rounds with their states from the server clock
// ("ddq/rounds"), and the goods of one round ("ddq/goods"), from data/ddq.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class RushRoutes {

    /** A round as the app reads it: state 0 ended, 1 in progress, 2 upcoming. */
    static class Round {
        String id;
        String time;
        int state;
    }

    public static void register() {
        StubServer.route("ddq/rounds", request -> rounds(System.currentTimeMillis() / 1000));
        StubServer.route("ddq/goods", request -> goods(request, request.param("round")));
    }

    /** Today's rounds: each lasts until the next one starts, the last until midnight. */
    static List<Round> rounds(long now) {
        JsonArray times = StubServer.data("ddq").getAsJsonObject().getAsJsonArray("rounds");
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        List<Round> rounds = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            Round round = new Round();
            round.time = times.get(i).getAsString();
            round.id = round.time;
            long start = today.atTime(LocalTime.parse(round.time)).atZone(zone).toEpochSecond();
            long end = i + 1 < times.size()
                    ? today.atTime(LocalTime.parse(times.get(i + 1).getAsString())).atZone(zone).toEpochSecond()
                    : today.plusDays(1).atStartOfDay(zone).toEpochSecond();
            round.state = now >= end ? 0 : now >= start ? 1 : 2;
            rounds.add(round);
        }
        return rounds;
    }

    /** The goods of a round, best sellers first, with their pictures served from files/. */
    static List<JsonObject> goods(StubServer.Request request, String round) {
        JsonObject data = StubServer.data("ddq").getAsJsonObject();
        if (round == null || !data.getAsJsonArray("rounds").contains(new JsonPrimitive(round))) {
            throw new StubServer.Failure(404, "no round " + round);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            if (round.equals(item.get("round").getAsString())) {
                item.addProperty("pic", request.fileUrl(item.get("pic").getAsString()));
                goods.add(item);
            }
        }
        goods.sort((a, b) -> b.get("xiaoliang").getAsInt() - a.get("xiaoliang").getAsInt());
        return goods;
    }
}
