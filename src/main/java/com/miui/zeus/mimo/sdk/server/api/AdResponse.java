package com.miui.zeus.mimo.sdk.server.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The ad server's answer: a code (0 is success), a message, the ads and the extras. */
public class AdResponse {
    private final int code;
    private final String message;
    private final List<BaseAdInfo> adInfos;
    private final JSONObject extras;

    public AdResponse(int code, String message, List<BaseAdInfo> adInfos, JSONObject extras) {
        this.code = code;
        this.message = message;
        this.adInfos = adInfos != null ? adInfos : new ArrayList<>();
        this.extras = extras;
    }

    /** Reads the server's JSON body: {"code", "message", "adInfos": [...], "extras": {...}}. */
    public static AdResponse parse(String body) throws JSONException {
        JsonObject root = JsonParser.parseString(body).getAsJsonObject();
        int code = root.has("code") ? root.get("code").getAsInt() : 0;
        String message = root.has("message") ? root.get("message").getAsString() : null;
        List<BaseAdInfo> ads = new ArrayList<>();
        if (root.has("adInfos")) {
            Gson gson = new Gson();
            JsonArray array = root.getAsJsonArray("adInfos");
            for (JsonElement element : array) {
                ads.add(gson.fromJson(element, BaseAdInfo.class));
            }
        }
        JSONObject extras = root.has("extras") ? new JSONObject(root.get("extras").toString()) : null;
        return new AdResponse(code, message, ads, extras);
    }

    public boolean isSuccessful() {
        return code == 0 && !adInfos.isEmpty();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BaseAdInfo> getAdInfos() {
        return adInfos;
    }

    public JSONObject getExtras() {
        return extras;
    }
}
