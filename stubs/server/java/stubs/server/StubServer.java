// Stand-in for the app's server (which can't be had): an HTTP server on 127.0.0.1 that answers each call of
// app.api.ApiService (POST /<methodName>, form fields named as its parameters) from in-memory state seeded by
// the JSON files in stubs/server/seed/. Answers are computed from the request and that state; nothing is canned.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public final class StubServer {
    /** The port of assets/domain.json; -Dstub.port moves it (with a domain.json to match). */
    public static final int PORT = Integer.getInteger("stub.port", 8089);
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One request: its call name, form fields (or multipart text parts), query and headers. */
    public static final class Request {
        public final String call;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public String body = "";

        Request(String call) { this.call = call; }

        public String get(String name) { return fields.getOrDefault(name, ""); }
    }

    private static StubServer running;
    public final State state;
    private final HttpServer http;
    private final Map<String, Function<Request, Object>> handlers = new HashMap<>();
    /** The calls received, in order (tests read it to see what the app sent). */
    public final java.util.List<Request> calls = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer(int port, State state) throws IOException {
        this.state = state;
        Handlers.register(handlers, state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server with fresh state from the seed files, stopping one already running. */
    public static synchronized StubServer start() throws IOException {
        // kept in the system properties, so that a server started from another class loader is stopped too
        Object previous = System.getProperties().get("stub.server");
        if (previous instanceof HttpServer) ((HttpServer) previous).stop(0);
        running = new StubServer(PORT, State.load(seedFile()));
        System.getProperties().put("stub.server", running.http);
        return running;
    }

    static Path seedFile() {
        return Paths.get(System.getProperty("stub.seed", "stubs/server/seed"));
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Server stand-in on http://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Request req = new Request(path.substring(path.lastIndexOf('/') + 1));
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parseQuery(ex.getRequestURI().getRawQuery(), req.fields);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] raw = readAll(ex.getRequestBody());
        req.body = new String(raw, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseQuery(req.body, req.fields);
        else if (type != null && type.startsWith("multipart/")) Multipart.parse(type, raw, req.fields);
        calls.add(req);
        Object answer;
        int code = 200;
        Function<Request, Object> h = handlers.get(req.call);
        if (h == null) {
            code = 404;
            answer = Map.of("status", 0, "msg", "Unknown call " + req.call);
        } else {
            synchronized (state) {
                answer = h.apply(req);
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
