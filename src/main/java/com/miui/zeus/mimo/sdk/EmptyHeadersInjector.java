package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.Map;

/**
 * Sends no extra headers.
 */
public class EmptyHeadersInjector implements HeadersInjector {
    @Override
    public Map<String, String> getHeaders(String url) {
        return Collections.emptyMap();
    }
}
