package adplatform;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad platform's three servers that the ad managers talk to: the ad-space config
 * server (get_ad_space_config_v11), the ad-space upload server (space_upload) and the game
 * platform's auth-status server. It runs on 127.0.0.1 and answers from what it is sent: the config
 * holds the ad spaces registered for the asked app id and ad type, the upload keeps each report it
 * accepts, and the auth status refuses every app. {@link #start()} points the code at it through
 * the system properties the code reads.
 */
public final class AdPlatformServer {
    public static final String CONFIG_URL_PROPERTY = "obvavo.adconfig.url";
    public static final String UPLOAD_URL_PROPERTY = "obvavo.adupload.url";
    public static final String AUTH_URL_PROPERTY = "obvavo.authstatus.url";

    private static AdPlatformServer instance;

    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> spaces = new LinkedHashMap<>();
    public final List<JsonObject> uploads = new ArrayList<>();
    public final List<Map<String, String>> configRequests = new ArrayList<>();
    private final Gson gson = new Gson();

    private AdPlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/motion/v1/app_pkg/get_ad_space_config_v11", this::config);
        server.createContext("/ad/space_upload", this::upload);
        server.createContext("/motion/v1/app_pkg/auth_status/", this::authStatus);
        server.start();
    }

    /** Starts the server once and sets the three URL properties; returns the running server. */
    public static synchronized AdPlatformServer start() {
        if (instance == null) {
            try {
                instance = new AdPlatformServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String base = "http://127.0.0.1:" + instance.server.getAddress().getPort();
            System.setProperty(CONFIG_URL_PROPERTY, base + "/motion/v1/app_pkg/get_ad_space_config_v11");
            System.setProperty(UPLOAD_URL_PROPERTY, base + "/ad/space_upload");
            System.setProperty(AUTH_URL_PROPERTY, base + "/motion/v1/app_pkg/auth_status/");
        }
        return instance;
    }

    /** Registers an ad space of an app (its assets conf id) for one ad type. */
    public synchronized void addSpace(String appConfId, String adType, String spaceId, int adStyle) {
        Map<String, Object> space = new LinkedHashMap<>();
        space.put("id", spaceId);
        space.put("adType", adType);
        space.put("adStyle", adStyle);
        spaces.computeIfAbsent(appConfId + "/" + adType, k -> new ArrayList<>()).add(space);
    }

    private void config(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (this) {
            configRequests.add(params);
            // Without an app id (a request with the app's package parameters only) every space
            // this server holds is the app's; without an ad type every type is asked for.
            for (Map.Entry<String, List<Map<String, Object>>> entry : spaces.entrySet()) {
                String[] key = entry.getKey().split("/", 2);
                if ((params.get("id") == null || key[0].equals(params.get("id")))
                        && (params.get("adType") == null || key[1].equals(params.get("adType")))) {
                    found.addAll(entry.getValue());
                }
            }
        }
        System.out.println("AdPlatformServer: config " + params + " -> " + found.size() + " ad spaces");
        if (params.get("id") == null && params.get("packageName") == null) {
            reply(exchange, 1, "an app id or the app's package is required", null);
        } else if (found.isEmpty()) {
            reply(exchange, 2, "no ad space for " + params.get("adType"), null);
        } else {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("adList", found);
            reply(exchange, 0, "ok", data);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        JsonObject report;
        try {
            report = JsonParser.parseString(body(exchange)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, 1, "body is not a JSON object", null);
            return;
        }
        int type = report.has("type") ? report.get("type").getAsInt() : 0;
        if (type < 1 || type > 3 || !report.has("adSpaceId")) {
            reply(exchange, 1, "type must be 1, 2 or 3 with an adSpaceId", null);
            return;
        }
        int count;
        synchronized (this) {
            uploads.add(report);
            count = uploads.size();
        }
        System.out.println("AdPlatformServer: upload " + report);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("received", count);
        reply(exchange, 0, "ok", data);
    }

    private void authStatus(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String confId = path.substring(path.lastIndexOf('/') + 1);
        System.out.println("AdPlatformServer: auth status of " + confId + ": refused");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("assetsConfId", confId);
        data.put("authorized", false);
        reply(exchange, 0, "not authorized", data);
    }

    private Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = body(exchange);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.contains("json") && !body.isEmpty()) {
            JsonParser.parseString(body).getAsJsonObject().entrySet()
                    .forEach(e -> params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
        } else if (!body.isEmpty()) {
            query = query == null ? body : query + "&" + body;
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
