package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.miui.zeus.mimo.sdk.track.AdEvent;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the SDK's events to the tracking server, one JSON object per event (POST), from a
 * worker thread. The server's URL is read from the system property mimo.track.url; without it
 * the events are only logged.
 */
public final class AdTracker {
    public static final String TRACK_URL_PROPERTY = "mimo.track.url";
    private static final String TAG = "AdTracker";
    private static final AdTracker INSTANCE = new AdTracker();

    private AdTracker() {
    }

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    /** An event of an ad or of a request's config. */
    public void report(String upId, String adId, URLParser.AdConfig adConfig, String eventName, String tp,
                       String outerLink, long startTime, String outerLinkSchemeOrUrl, String status) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", "event");
            event.put("upId", upId);
            event.put("adId", adId);
            if (adConfig != null) {
                event.put("config", new JSONObject(adConfig.getValues()));
            }
            event.put("event", eventName);
            event.put("tp", tp);
            event.put("outerLink", outerLink);
            event.put("startTime", startTime);
            event.put("link", outerLinkSchemeOrUrl);
            event.put("status", status);
        } catch (Exception ignored) {
        }
        send(event);
    }

    /** An event of the SDK itself (a crash, a diagnosis). */
    public void report(String category, String eventId) {
        send(simple("sdk", category, eventId));
    }

    public void reportStatus(String category, String eventId) {
        send(simple("status", category, eventId));
    }

    /** A view, click or play event of a shown ad. */
    public void track(AdEvent adEvent, BaseAdInfo adInfo, DisplaySize displaySize, ParamBuilder params, String uuid) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", "track");
            event.put("event", adEvent.name());
            event.put("uuid", uuid);
            event.put("session", AppContext.getUuid());
            if (adInfo != null) {
                event.put("upId", adInfo.getUpId());
                event.put("adId", adInfo.getId());
            }
            if (displaySize != null) {
                event.put("width", displaySize.width);
                event.put("height", displaySize.height);
            }
            if (params != null) {
                event.put("tag", params.getTag());
                event.put("code", params.getCode());
                if (params.getClickAreaInfo() != null && params.getClickAreaInfo().getClickAreaType() != null) {
                    event.put("clickArea", params.getClickAreaInfo().getClickAreaType().getTag());
                }
                if (params.getParams() != null) {
                    for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                        event.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        send(event);
    }

    private static JSONObject simple(String type, String category, String eventId) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("category", category);
            event.put("event", eventId);
        } catch (Exception ignored) {
        }
        return event;
    }

    private void send(final JSONObject event) {
        final String url = System.getProperty(TRACK_URL_PROPERTY, "");
        if (TextUtils.isEmpty(url)) {
            MimoLogger.info(TAG, event.toString());
            return;
        }
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    int code;
                    try {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(event.toString().getBytes(StandardCharsets.UTF_8));
                        }
                        code = connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                    MimoLogger.info(TAG, code + " " + event);
                } catch (Exception e) {
                    MimoLogger.errorWithThrowable(TAG, event.toString(), e);
                }
            }
        });
    }
}
