// Routes of the personal screen: the page for each row's code, the share text, and the newest
// version of an update channel.
package server;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonalRoutes {

    static class Page {
        int code;
        String file;
    }

    static class Release {
        String channel;
        String version_name;
        int version_code;
        String file;
    }

    public static void register() {
        StubServer.route("personal/link", request -> {
            int code = request.intParam("code", 0);
            List<Page> pages = StubServer.data("personal_pages", new TypeToken<List<Page>>() { }.getType());
            for (Page page : pages) {
                if (page.code == code) {
                    Map<String, Object> link = new LinkedHashMap<>();
                    link.put("url", request.fileUrl(page.file));
                    return link;
                }
            }
            throw new StubServer.Failure(404, "no page for code " + code);
        });
        StubServer.route("personal/share", request -> {
            Map<String, String> share = StubServer.data("personal_share", new TypeToken<Map<String, String>>() { }.getType());
            return String.format(share.get("text"), request.fileUrl(share.get("file")));
        });
        StubServer.route("personal/version", request -> {
            String channel = request.param("channel");
            List<Release> releases = StubServer.data("personal_releases", new TypeToken<List<Release>>() { }.getType());
            Release newest = null;
            for (Release release : releases) {
                if (release.channel.equals(channel) && (newest == null || release.version_code > newest.version_code)) {
                    newest = release;
                }
            }
            if (newest == null) {
                throw new StubServer.Failure(404, "no release for channel " + channel);
            }
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("version_name", newest.version_name);
            version.put("version_code", newest.version_code);
            version.put("url", request.fileUrl(newest.file));
            return version;
        });
    }
}
