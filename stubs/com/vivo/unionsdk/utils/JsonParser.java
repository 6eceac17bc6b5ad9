package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Stand-in for the vivo union SDK's JSON helper (com.vivo.unionsdk.utils.JsonParser). */
public class JsonParser {
    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }
}
