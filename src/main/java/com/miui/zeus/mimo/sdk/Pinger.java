package com.miui.zeus.mimo.sdk;

import java.util.Objects;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Checks that the local video cache proxy answers: it asks the proxy for its ping path and
 * expects the proxy's ping answer back.
 */
public class Pinger {
    private static final String PING_REQUEST = "ping";
    private static final String PING_RESPONSE = "ping ok";

    private final ExecutorService pingExecutor = Executors.newSingleThreadExecutor();
    private final String host;
    private final int port;

    public Pinger(String host, int port) {
        this.host = Objects.requireNonNull(host);
        this.port = port;
    }

    /** Tries up to maxAttempts times, the wait doubling from startTimeout milliseconds. */
    public boolean ping(int maxAttempts, int startTimeout) {
        int timeout = startTimeout;
        for (int attempt = 0; attempt < maxAttempts; attempt++) {
            try {
                Future<Boolean> answer = pingExecutor.submit(this::pingOnce);
                if (answer.get(timeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }
            } catch (Exception e) {
                MimoLogger.warn("Pinger", "ping " + (attempt + 1) + " failed: " + e);
            }
            timeout *= 2;
        }
        return false;
    }

    private boolean pingOnce() throws Exception {
        URL url = new URL("http://" + host + ":" + port + "/" + PING_REQUEST);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return PING_RESPONSE.equals(new String(body.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    public boolean isPingRequest(String request) {
        return PING_REQUEST.equals(request);
    }

    public void responseToPing(Socket socket) throws Exception {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + PING_RESPONSE.length() + "\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.write(PING_RESPONSE.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
