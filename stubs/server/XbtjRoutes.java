// Routes of the editor-recommend feed: home/xbtj (the editor posts of a classify, newest first) and
// home/setlike (like or cancel a post). Like counts and states live in the server's state, seeded
// from data/xbtj.json; the post times are counted back from the clock.
package server;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XbtjRoutes {

    static class Post {
        String rid, cid, nickname, head, content, cover, video, d_title, xiaoliang, yuanjia, quan_jine;
        int type, minutes_ago;
        long like_num;
        List<String> pics;
    }

    static class Like {
        long count;
        boolean liked;
    }

    private static List<Post> posts() {
        return StubServer.data("xbtj", new TypeToken<List<Post>>() { }.getType());
    }

    private static Map<String, Like> likes(StubServer.Request request) {
        return request.server.state("xbtj.likes", () -> {
            Map<String, Like> likes = new HashMap<>();
            for (Post post : posts()) {
                Like like = new Like();
                like.count = post.like_num;
                likes.put(post.rid, like);
            }
            return likes;
        });
    }

    private static String file(StubServer.Request request, String name) {
        return name == null || name.isEmpty() ? "" : request.fileUrl(name);
    }

    public static void register() {
        StubServer.route("home/xbtj", request -> {
            Map<String, Like> likes = likes(request);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            long now = System.currentTimeMillis();
            List<Map<String, Object>> answer = new ArrayList<>();
            posts().stream()
                    .filter(post -> post.cid.equals(request.param("cid")))
                    .sorted(Comparator.comparingInt(post -> post.minutes_ago))
                    .forEach(post -> {
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("rid", post.rid);
                        bean.put("type", post.type);
                        bean.put("head", file(request, post.head));
                        bean.put("nickname", post.nickname);
                        bean.put("start_time", format.format(new Date(now - post.minutes_ago * 60_000L)));
                        bean.put("content", post.content);
                        bean.put("cover_pic", file(request, post.cover));
                        bean.put("video_url", file(request, post.video));
                        List<String> pics = new ArrayList<>();
                        for (String pic : post.pics) {
                            pics.add(file(request, pic));
                        }
                        bean.put("pic_list", pics);
                        bean.put("d_title", post.d_title);
                        bean.put("xiaoliang", post.xiaoliang);
                        bean.put("yuanjia", post.yuanjia);
                        bean.put("quan_jine", post.quan_jine);
                        Like like = likes.get(post.rid);
                        synchronized (like) {
                            bean.put("like_num", like.count);
                            bean.put("is_like", like.liked ? 1 : 0);
                        }
                        bean.put("link", request.fileUrl("xbtj_post.html") + "?rid=" + post.rid);
                        answer.add(bean);
                    });
            return answer;
        });
        // type 1 likes, 0 cancels; a like on a liked post or a cancel on an unliked one is refused
        StubServer.route("home/setlike", request -> {
            Like like = likes(request).get(request.param("id"));
            if (like == null) {
                throw new StubServer.Failure(404, "no post " + request.param("id"));
            }
            boolean liking = "1".equals(request.param("type"));
            Map<String, Integer> answer = new HashMap<>();
            synchronized (like) {
                if (like.liked == liking) {
                    answer.put("success", 0);
                } else {
                    like.liked = liking;
                    like.count += liking ? 1 : -1;
                    answer.put("success", 1);
                }
            }
            return answer;
        });
    }
}
