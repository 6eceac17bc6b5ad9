package strategy;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ad-strategy server (POST .../cn_operate/v1/strategy/project_strategy) on
 * 127.0.0.1. The request body is "enc&amp;iv": the JSON {project_id, version_id}, encrypted and
 * Base64-encoded, and the IV. The server reads it with the cipher and key given in the system
 * properties obvavo.strategy.cipher and obvavo.strategy.key (the stand-in knows no key of its own),
 * looks the project and version up in the stored strategy file (obvavo.strategy.file, default
 * stubs/strategy/strategies.json: {project: {version: strategy}}) and answers
 * {"code":0,"msg":"success","data":strategy}; a request it cannot read gets code 1001, an unknown
 * project or version code 1002. {@link #start()} points the code at it (obvavo.strategy.baseUrl).
 */
public final class StrategyServer {
    public static final String BASE_URL_PROPERTY = "obvavo.strategy.baseUrl";

    private static StrategyServer instance;

    private final HttpServer server;
    /** Each request body received, in order. */
    public final List<String> requests = new ArrayList<>();

    private StrategyServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cn_operate/v1/strategy/project_strategy", this::strategy);
        server.start();
    }

    /** Starts the server once and sets the base URL property; returns the running server. */
    public static synchronized StrategyServer start() {
        if (instance == null) {
            try {
                instance = new StrategyServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:" + instance.server.getAddress().getPort());
        }
        return instance;
    }

    private void strategy(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            requests.add(body);
        }
        JsonObject reply = new JsonObject();
        JsonObject request = read(body);
        if (!"POST".equals(exchange.getRequestMethod()) || request == null) {
            reply.addProperty("code", 1001);
            reply.addProperty("msg", "cannot read the request");
        } else {
            JsonObject strategy = lookUp(request.get("project_id").getAsString(), request.get("version_id").getAsString());
            if (strategy == null) {
                reply.addProperty("code", 1002);
                reply.addProperty("msg", "no strategy for this project and version");
            } else {
                reply.addProperty("code", 0);
                reply.addProperty("msg", "success");
                reply.add("data", strategy);
            }
        }
        System.out.println("strategy server: " + body + " -> " + reply);
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The request's {project_id, version_id}, or null when it cannot be read. */
    private static JsonObject read(String body) {
        String cipherName = System.getProperty("obvavo.strategy.cipher");
        String key = System.getProperty("obvavo.strategy.key");
        int amp = body.lastIndexOf('&');
        if (cipherName == null || key == null || amp < 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(cipherName);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(body.substring(amp + 1).getBytes(StandardCharsets.UTF_8)));
            byte[] json = cipher.doFinal(Base64.getDecoder().decode(body.substring(0, amp)));
            JsonObject request = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            return request.has("project_id") && request.has("version_id") ? request : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject lookUp(String projectId, String versionId) {
        try {
            String file = System.getProperty("obvavo.strategy.file", "stubs/strategy/strategies.json");
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject project = all.getAsJsonObject(projectId);
            return project == null ? null : project.getAsJsonObject(versionId);
        } catch (Exception e) {
            return null;
        }
    }
}
