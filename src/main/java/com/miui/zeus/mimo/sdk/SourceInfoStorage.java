package com.miui.zeus.mimo.sdk;

/**
 * Keeps the SourceInfo of each URL the video cache proxy has opened.
 */
public interface SourceInfoStorage {
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
