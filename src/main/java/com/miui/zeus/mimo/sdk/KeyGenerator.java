package com.miui.zeus.mimo.sdk;

/**
 * Names the video cache proxy's cache file for a URL.
 */
public interface KeyGenerator {
    String resolve(String url);
}
