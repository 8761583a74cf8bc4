// Stand-in for the app's API server (https://api.service.example/) and for the WeChat OAuth host: a small HTTP server
// on 127.0.0.1 that reads each call (query, form fields, multipart parts, JSON body) and lets Store answer it.
// Run: java stubserver.ApiServer PORT [data file]; in a test: ApiServer.start(0), port(), stop().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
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
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    public static final String DATA = "stubs/server-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private final HttpServer http;
    private final Store store;

    private ApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : DATA);
        System.out.println("API stand-in listening on http://127.0.0.1:" + server.port() + "/ (SMS codes are printed here)");
    }

    /** Starts on 127.0.0.1 at port (0: a free one) with the seed data of stubs/server-data.json. */
    public static ApiServer start(int port) throws IOException {
        return start(port, DATA);
    }

    public static ApiServer start(int port, String dataFile) throws IOException {
        Store store = Store.load(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer server = new ApiServer(http, store);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in -Dsyvarix.api / -Dsyvarix.wx. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", ""), method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> f = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), p);
            } else if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, p, f);
            } else if (type != null && type.contains("json") && body.length > 0) {
                new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet().forEach(e -> p.put(e.getKey(), text(e.getValue())));
            }
            System.out.println(method + " /" + path + " " + p.keySet() + (f.isEmpty() ? "" : " files " + f.keySet()));
            if (method.equals("GET") && (path.startsWith("download/") || path.startsWith("files/"))) {
                String name = path.substring(path.indexOf('/') + 1);
                byte[] bytes = path.startsWith("files/") ? store.file(name) : store.apk(name);
                send(ex, bytes == null ? 404 : 200, path.startsWith("files/") ? "image/jpeg" : "application/vnd.android.package-archive", bytes == null ? new byte[0] : bytes);
                return;
            }
            Object answer = store.handle(method, path, p, f, ex.getRequestHeaders().getFirst("userId"), ex.getRequestHeaders().getFirst("userToken"),
                    ex.getRequestHeaders().getFirst("Host"));
            if (answer == null) answer = Store.m("status", 0, "info", "No such call: " + method + " /" + path);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(Store.m("status", 0, "info", "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            p.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body at its boundary: parts with a filename go to f, the others (JSON-decoded when so typed) to p. */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> f) {
        String boundary = "--" + type.replaceFirst(".*boundary=", "").replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), value = part.substring(i + 4);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            byte[] bytes = (value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                f.put(name.group(1), bytes);
            } else {
                String text = new String(bytes, StandardCharsets.UTF_8);
                p.put(name.group(1), head.toLowerCase().contains("application/json") ? json(text) : text);
            }
        }
    }

    /** A part's JSON value (Retrofit's Gson converter writes a String part as "text"), or the raw text if it isn't JSON. */
    private static String json(String text) {
        try {
            return text(new JsonParser().parse(text));
        } catch (RuntimeException e) {
            return text;
        }
    }

    private static String text(JsonElement e) {
        return e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
