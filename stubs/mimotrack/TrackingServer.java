package mimotrack;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mimo SDK's tracking server and its asset CDN, on 127.0.0.1.
 * POST /track keeps each event (a JSON body) and answers 200; GET /asset/... answers a few
 * bytes made from the path, so an ad's images and videos can be downloaded.
 * {@link #start()} sets mimo.track.url and mimo.asset.base to it.
 */
public final class TrackingServer {
    private static TrackingServer instance;

    private final HttpServer server;
    /** The bodies of the events received, in order. */
    public final List<String> events = new CopyOnWriteArrayList<>();

    private TrackingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", this::track);
        server.createContext("/asset", this::asset);
        server.start();
    }

    public static synchronized TrackingServer start() {
        if (instance == null) {
            try {
                instance = new TrackingServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            String base = "http://127.0.0.1:" + instance.server.getAddress().getPort();
            System.setProperty("mimo.track.url", base + "/track");
            System.setProperty("mimo.asset.base", base + "/asset");
        }
        return instance;
    }

    private void track(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        synchronized (this) {
            events.add(body);
        }
        System.out.println("[tracking server] " + body);
        answer(exchange, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    private void asset(HttpExchange exchange) throws IOException {
        answer(exchange, 200, ("asset " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
