// Routes of the 9.9 screen: the goods of a category (a band of prices after coupon), ordered as
// asked (0 default, 1 newest, 2 sales, 3 price), a page at a time, with the total of the category.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NineNineRoutes {

    static final int PAGE_SIZE = 10;

    public static void register() {
        StubServer.route("nine/goods", NineNineRoutes::goods);
    }

    static Object goods(StubServer.Request request) {
        JsonObject data = StubServer.data("nine_nine").getAsJsonObject();
        String tag = request.param("tag");
        JsonArray band = tag == null ? null : data.getAsJsonObject("categories").getAsJsonArray(tag);
        if (band == null) {
            throw new StubServer.Failure(1, "unknown category " + tag);
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            BigDecimal price = item.get("org_price").getAsBigDecimal().subtract(item.get("quan_jine").getAsBigDecimal());
            if (price.compareTo(band.get(0).getAsBigDecimal()) > 0 && price.compareTo(band.get(1).getAsBigDecimal()) <= 0) {
                item.addProperty("price", price);
                item.addProperty("pic", request.fileUrl("nine_nine_goods.png"));
                item.addProperty("link", request.fileUrl("nine_nine_goods.html") + "?id=" + item.get("id").getAsString());
                goods.add(item);
            }
        }
        int sort = request.intParam("sort", 0);
        if (sort == 1) {
            goods.sort(Comparator.comparing((JsonObject g) -> g.get("time").getAsString()).reversed());
        } else if (sort == 2) {
            goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("xiaoliang").getAsInt()).reversed());
        } else if (sort == 3) {
            goods.sort(Comparator.comparing((JsonObject g) -> g.get("price").getAsBigDecimal()));
        }
        int page = Math.max(1, request.intParam("page", 1));
        int from = Math.min(goods.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> answer = new HashMap<>();
        answer.put("total", goods.size());
        answer.put("list", goods.subList(from, Math.min(goods.size(), from + PAGE_SIZE)));
        return answer;
    }
}
