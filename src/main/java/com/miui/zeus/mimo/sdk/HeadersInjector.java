package com.miui.zeus.mimo.sdk;

import java.util.Map;

/**
 * Extra request headers the video cache proxy sends to a video's origin.
 */
public interface HeadersInjector {
    Map<String, String> getHeaders(String url);
}
