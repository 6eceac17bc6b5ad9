package com.miui.zeus.mimo.sdk;

import com.xiaomi.ad.videocache.ProxyCacheException;

/**
 * The origin the video cache proxy reads from: opened at an offset, read in chunks.
 */
public interface RemoteSource {
    void open(long offset) throws ProxyCacheException;

    long getLength() throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
