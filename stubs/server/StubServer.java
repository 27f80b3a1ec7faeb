// Stand-in for the app's back end (no real server can be had): a small JDK HttpServer that decodes
// the app's query parameters, dispatches on the "r" route and answers {status, msg, data} computed
// from the data files under stubs/server/data. Files under stubs/server/files (pages, pictures) are
// served at /files/<name>. Tests and the start command start it in-process.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class StubServer {

    /** One route: answers the data of a request, or throws Failure for a non-zero status. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** A non-zero status answer. */
    public static class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A decoded request: its parameters and the server that took it. */
    public static class Request {
        public final Map<String, String> params;
        public final StubServer server;
        private final String host;

        Request(Map<String, String> params, StubServer server, String host) {
            this.params = params;
            this.server = server;
            this.host = host;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The address of a file under stubs/server/files, as the client reached this server. */
        public String fileUrl(String name) {
            return "http://" + host + "/files/" + name;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Gson GSON = new Gson();

    public static void route(String name, Route route) {
        ROUTES.put(name, route);
    }

    static {
        XbtjRoutes.register();
        NineNineRoutes.register();
        EveryRushRoutes.register();
        RushRoutes.register();
        EditorSayRoutes.register();
        PersonalRoutes.register();
        SearchRoutes.register();
        TodayRoutes.register();
    }

    private final HttpServer http;
    private final Map<String, Object> state = new ConcurrentHashMap<>();

    private StubServer(HttpServer http) {
        this.http = http;
    }

    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app as guide.api. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** State kept for the life of this server (like counts, histories), made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(String key, Supplier<T> initial) {
        return (T) state.computeIfAbsent(key, k -> initial.get());
    }

    public static File dataDir() {
        return new File(System.getProperty("guide.data", "stubs/server"));
    }

    /** Parses stubs/server/data/<name>.json. */
    public static JsonElement data(String name) {
        try {
            String json = new String(Files.readAllBytes(new File(dataDir(), "data/" + name + ".json").toPath()),
                    StandardCharsets.UTF_8);
            return new JsonParser().parse(json);
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    public static <T> T data(String name, java.lang.reflect.Type type) {
        return GSON.fromJson(data(name), type);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(dataDir(), "files/" + path.substring("/files/".length()));
            if (!file.isFile() || path.contains("..")) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonObject answer = new JsonObject();
        Route route = ROUTES.get(params.get("r"));
        try {
            if (route == null) {
                throw new Failure(404, "unknown route " + params.get("r"));
            }
            Object data = route.answer(new Request(params, this, host == null ? "127.0.0.1:" + getPort() : host));
            answer.addProperty("status", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", GSON.toJsonTree(data));
        } catch (Failure failure) {
            answer.addProperty("status", failure.status);
            answer.addProperty("msg", failure.getMessage());
        } catch (Exception e) {
            answer.addProperty("status", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> decode(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String contentType(String name) {
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
