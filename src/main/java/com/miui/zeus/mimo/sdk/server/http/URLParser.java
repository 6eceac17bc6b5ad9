package com.miui.zeus.mimo.sdk.server.http;

import java.util.HashMap;
import java.util.Map;

/** Request settings that travel with an ad request to its ads and their reports. */
public class URLParser {

    /** The caller's settings of one ad request (key/value), reported with each of its events. */
    public static class AdConfig {
        private final Map<String, String> values = new HashMap<>();

        public AdConfig put(String key, String value) {
            values.put(key, value);
            return this;
        }

        public String get(String key) {
            return values.get(key);
        }

        public Map<String, String> getValues() {
            return values;
        }
    }
}
