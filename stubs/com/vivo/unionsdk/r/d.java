package com.vivo.unionsdk.r;

import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the vivo union SDK's request helper (com.vivo.unionsdk.r.d): POSTs the params,
 * form-encoded, on a worker thread, parses the JSON reply with the parser and answers the listener.
 * The system property vivounion.server (e.g. http://127.0.0.1:8090) replaces the scheme and host of
 * the URL the caller gives; without it the URL is used as given.
 */
public class d {
    private static final String TAG = "UnionRequest";

    public static void OooO00o(String url, Map<String, String> params, b_2 listener, c parser) {
        ThreadUtils.runOnWorkerThread(() -> {
            try {
                JSONObject reply = post(target(url), params);
                LOG.d(TAG, "reply " + reply);
                listener.onDataLoadSucceeded(parser.parseData(reply));
            } catch (Exception e) {
                LOG.e(TAG, "request " + url + " failed", e);
                listener.onDataLoadFailed(new a_2(-1, String.valueOf(e)));
            }
        });
    }

    static String target(String url) throws Exception {
        String server = System.getProperty("vivounion.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URL u = new URL(url);
        String rest = u.getFile();
        return server.replaceAll("/+$", "") + rest;
    }

    private static JSONObject post(String url, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = conn.getResponseCode();
        if (code != 200) {
            throw new IllegalStateException("http " + code);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = conn.getInputStream()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        } finally {
            conn.disconnect();
        }
        return new JSONObject(buf.toString("UTF-8"));
    }
}
