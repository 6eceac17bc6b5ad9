package attribution;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for vivo's attribution server (POST /ops/getAttributionInfo) on 127.0.0.1. It keeps the
 * installs it attributes (a device id, OAID or VAID, and a package, to a channel) and answers a
 * request (form fields packageName, oaid, vaid, openId) with {"code":0,"msg":"success","data":channel}
 * when one of the device's ids has an attribution for the package, else code 1 and an empty data.
 * {@link #start()} points the vivo SDK's requests at it (vivounion.server).
 */
public final class AttributionServer {
    public static final String SERVER_PROPERTY = "vivounion.server";

    private static AttributionServer instance;

    private final HttpServer server;
    private final Map<String, String> attributions = new HashMap<>();

    private AttributionServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ops/getAttributionInfo", this::attribution);
        server.start();
    }

    /** Starts the server once and sets the vivounion.server property; returns the running server. */
    public static synchronized AttributionServer start() {
        if (instance == null) {
            try {
                instance = new AttributionServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        return instance;
    }

    /** Records that the install of packageName on the device with deviceId (OAID or VAID) came from channel. */
    public synchronized void attribute(String deviceId, String packageName, String channel) {
        attributions.put(deviceId + "/" + packageName, channel);
    }

    private void attribution(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String channel = null;
        synchronized (this) {
            String pkg = form.get("packageName");
            for (String id : new String[]{form.get("oaid"), form.get("vaid")}) {
                if (channel == null && id != null && pkg != null) {
                    channel = attributions.get(id + "/" + pkg);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", channel != null ? 0 : 1);
        reply.addProperty("msg", channel != null ? "success" : "no attribution for this device");
        reply.addProperty("data", channel != null ? channel : "");
        System.out.println("attribution server: " + form + " -> " + reply);
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
