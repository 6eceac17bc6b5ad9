package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.util.Objects;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves one video URL for the local video cache proxy: answers each player request from the
 * cache file while a loader fills it from the origin, and tells the listeners how far it got.
 */
public class ProxyClient {
    private final AtomicInteger clientsCount = new AtomicInteger(0);
    private final List<CacheListener> listeners = new CopyOnWriteArrayList<>();
    private final String url;
    private final ProxyConfig config;
    private final String fileName;
    private volatile ProxyCacheLoader loader;
    private volatile CacheFile cacheFile;

    public ProxyClient(String url, ProxyConfig config) {
        this(url, config, null);
    }

    /** fileName, when given, names the cache file instead of the config's key generator. */
    public ProxyClient(String url, ProxyConfig config, String fileName) {
        this.url = Objects.requireNonNull(url);
        this.config = Objects.requireNonNull(config);
        this.fileName = fileName;
    }

    public void processRequest(GetRequest request, Socket socket) throws ProxyCacheException, IOException {
        ProxyCacheLoader current = startProcessRequest();
        try {
            serve(current, request, socket);
        } finally {
            finishProcessRequest();
        }
    }

    private synchronized ProxyCacheLoader startProcessRequest() throws ProxyCacheException {
        if (loader == null) {
            loader = newLoader();
        }
        clientsCount.incrementAndGet();
        return loader;
    }

    private synchronized void finishProcessRequest() {
        if (clientsCount.decrementAndGet() <= 0 && loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    private File targetFile() {
        return TextUtils.isEmpty(fileName) ? config.generateCacheFile(url) : new File(config.cacheRoot, fileName);
    }

    private ProxyCacheLoader newLoader() throws ProxyCacheException {
        final HttpUrlSource source = new HttpUrlSource(url, config.storage, config.headersInjector);
        final CacheFile cache = new CacheFile(targetFile(), config.cacheLimiter);
        cacheFile = cache;
        return new ServingLoader(source, cache);
    }

    private final class ServingLoader extends ProxyCacheLoader {
        final HttpUrlSource source;
        final CacheFile cache;

        ServingLoader(HttpUrlSource source, CacheFile cache) {
            super(source, cache);
            this.source = source;
            this.cache = cache;
        }

        @Override
        public void onProgress(int percentsAvailable) {
            for (CacheListener listener : listeners) {
                listener.onCached(cache.file, url, percentsAvailable);
            }
        }
    }

    private void serve(ProxyCacheLoader current, GetRequest request, Socket socket) throws ProxyCacheException, IOException {
        ServingLoader serving = (ServingLoader) current;
        OutputStream out = socket.getOutputStream();
        out.write(responseHeaders(serving, request).getBytes(StandardCharsets.UTF_8));
        byte[] buffer = new byte[8192];
        long offset = request.rangeOffset;
        int read;
        try {
            while ((read = current.read(buffer, offset, buffer.length)) != -1) {
                out.write(buffer, 0, read);
                offset += read;
            }
            out.flush();
        } catch (ProxyCacheException e) {
            for (CacheListener listener : listeners) {
                listener.onError(e);
            }
            throw e;
        }
    }

    private String responseHeaders(ServingLoader serving, GetRequest request) throws ProxyCacheException {
        String mime = serving.source.getMime();
        long length = serving.cache.isCompleted() ? serving.cache.getSize() : serving.source.getLength();
        boolean lengthKnown = length >= 0;
        long contentLength = request.partial ? length - request.rangeOffset : length;
        StringBuilder headers = new StringBuilder();
        headers.append(request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (lengthKnown) {
            headers.append("Content-Length: ").append(contentLength).append("\r\n");
        }
        if (lengthKnown && request.partial) {
            headers.append("Content-Range: bytes ").append(request.rangeOffset).append('-')
                    .append(length - 1).append('/').append(length).append("\r\n");
        }
        if (!TextUtils.isEmpty(mime)) {
            headers.append("Content-Type: ").append(mime).append("\r\n");
        }
        return headers.append("\r\n").toString();
    }

    public void registerCacheListener(CacheListener listener) {
        listeners.add(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        listeners.remove(listener);
    }

    public int getClientsCount() {
        return clientsCount.get();
    }

    public synchronized void shutdown() {
        listeners.clear();
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        clientsCount.set(0);
    }

    /** Drops what is cached of the URL, so the next request loads it again. */
    public synchronized void invalidate(String url) {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
        CacheFile cache = cacheFile;
        if (cache != null) {
            cache.file.delete();
        }
        targetFile().delete();
    }
}
