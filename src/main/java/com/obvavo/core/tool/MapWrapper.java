package com.obvavo.core.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of named settings (ad params, event data) with typed reads that fall back to a default.
 */
public class MapWrapper {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public MapWrapper put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /**
     * The value under key, or def when the key is absent or holds null.
     */
    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T def) {
        Object value = map.get(key);
        return value == null ? def : (T) value;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
