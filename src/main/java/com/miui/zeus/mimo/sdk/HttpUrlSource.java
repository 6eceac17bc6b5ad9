/*
 * Streams a remote http resource and tracks its length and MIME type in a SourceInfo, which is
 * persisted in a SourceInfoStorage keyed by the requested url. open sends a request starting at a
 * byte offset, follows up to five redirects, and keeps the buffered response stream for read until
 * close disconnects it. getLength and getMime fill in unknown values lazily through a separate
 * request in fetchContentInfo, and otherwise reuse the stored SourceInfo. Every request gets the
 * headers that the HeadersInjector returns for the url requested at that hop.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.ad.videocache.ProxyCacheException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import mimo_1011.crypto.XorCodec;

/**
 * {@link RemoteSource} that reads its data from an http resource.
 */
public class HttpUrlSource implements RemoteSource {
    private static final int MAX_REDIRECTS = 5;
    private static final int DEFAULT_TIMEOUT = 20 * 1000;
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    private final SourceInfoStorage storage;
    private final HeadersInjector headersInjector;
    /**
     * Replaced, never mutated, whenever open or fetchContentInfo learns new values. A length of
     * Integer.MIN_VALUE marks it as not yet known. Its url stays the originally requested one even
     * after redirects.
     */
    private SourceInfo sourceInfo;
    /**
     * Set by open and used by read and close. A source that was never opened has no stream, so
     * read throws.
     */
    private HttpURLConnection connection;
    private InputStream inputStream;

    public HttpUrlSource(String url) {
        this(url, SourceInfoStorageFactory.create());
    }

    public HttpUrlSource(String url, SourceInfoStorage sourceInfoStorage) {
        this(url, sourceInfoStorage, new EmptyHeadersInjector());
    }

    public HttpUrlSource(String url, SourceInfoStorage sourceInfoStorage, HeadersInjector headersInjector) {
        this.storage = Checks.checkNotNull(sourceInfoStorage);
        this.headersInjector = Checks.checkNotNull(headersInjector);
        SourceInfo sourceInfo = sourceInfoStorage.get(url);
        // Previously stored info is reused so the length and MIME type need not be fetched again.
        // Otherwise the length gets the unknown marker and the MIME type is guessed from the url
        // by CommonUtils.getMimeType.
        this.sourceInfo = sourceInfo != null ? sourceInfo :
                new SourceInfo(url, Integer.MIN_VALUE, CommonUtils.getMimeType(url));
    }

    public HttpUrlSource(HttpUrlSource source) {
        // Shares the info, storage and injector but not the connection or stream, so the copy must
        // be opened on its own before read.
        this.sourceInfo = source.sourceInfo;
        this.storage = source.storage;
        this.headersInjector = source.headersInjector;
    }

    @Override
    public synchronized long getLength() throws ProxyCacheException {
        // Only the Integer.MIN_VALUE marker triggers a fetch. A -1 length from a response without
        // the length header is stored and returned as is, with no retry.
        if (sourceInfo.length == Integer.MIN_VALUE) {
            fetchContentInfo();
        }
        return sourceInfo.length;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        try {
            // With no timeout or method given, the request uses the connection's default method
            // and the 15 s connect and 30 s read timeouts.
            connection = openConnection2(offset, -1, null);

            String mime = connection.getContentType();
            inputStream = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
            // The response code is already available because openConnection2 read it while
            // checking for redirects.
            long length = computeLength(connection, offset, connection.getResponseCode());
            this.sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            // Stored under the original url, so a later source for the same url starts from this
            // length and type.
            this.storage.put(sourceInfo.url, sourceInfo);
        } catch (Exception e) {
            throw new ProxyCacheException(XorCodec.decode(new byte[]{}, "") + sourceInfo.url
                    + XorCodec.decode(new byte[]{}, "") + offset, e);
        }
    }

    @Override
    public void close() throws ProxyCacheException {
        try {
            if (connection != null) {
                // Only disconnects. Any failure is rethrown unchecked rather than as
                // ProxyCacheException.
                connection.disconnect();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void injectRequestHeaders(HttpURLConnection connection, String url) {
        for (Map.Entry<String, String> headerEntry : headersInjector.getHeaders(url).entrySet()) {
            connection.setRequestProperty(headerEntry.getKey(), headerEntry.getValue());
        }
    }

    private HttpURLConnection openConnection2(long offset, int timeout, String requestMethod) throws IOException, ProxyCacheException {
        HttpURLConnection connection;
        boolean redirected;
        int redirectCount = 0;
        String url = sourceInfo.url;
        do {
            // Each hop opens a fresh connection to the current url and injects the headers for
            // that url.
            connection = (HttpURLConnection) new URL(url).openConnection();
            injectRequestHeaders(connection, url);
            // An offset of 0 sets no offset property, so the response starts at the beginning of
            // the resource.
            if (offset > 0) {
                StringBuilder tmp = new StringBuilder(XorCodec.decode(new byte[]{}, ""));
                tmp.append(offset);
                String value = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", tmp);
                connection.setRequestProperty(XorCodec.decode(new byte[]{}, ""), value);
            }
            // A positive timeout is used for both connect and read. Zero or a negative value falls
            // back to 15 s connect and 30 s read.
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            } else {
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
            }
            if (requestMethod != null) {
                connection.setRequestMethod(requestMethod);
            }
            // getResponseCode sends the request. 301, 302 and 303 count as redirects, and any
            // other code, including 307 and 308, ends the loop and returns this connection.
            int code = connection.getResponseCode();
            redirected = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER;
            if (redirected) {
                url = connection.getHeaderField(XorCodec.decode(new byte[]{}, ""));
                redirectCount++;
                connection.disconnect();
            }
            // Checked after the increment, so the sixth redirect raises the count to 6, which
            // exceeds 5 and throws. At most five redirects are followed.
            if (redirectCount > MAX_REDIRECTS) {
                throw new ProxyCacheException(XorCodec.decode(new byte[]{}, "") + redirectCount);
            }
        } while (redirected);
        return connection;
    }

    private long computeLength(HttpURLConnection connection, long offset, int responseCode) throws IOException {
        long contentLength = getContentLength(connection);
        // 200 means the body is the whole resource. 206 means the body starts at offset, so the
        // total adds the offset back: offset 1000 with a header value of 9000 gives 10000. Any
        // other code keeps the previous length.
        return responseCode == HttpURLConnection.HTTP_OK ? contentLength :
                responseCode == HttpURLConnection.HTTP_PARTIAL ? contentLength + offset : sourceInfo.length;
    }

    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        if (inputStream == null) {
            StringBuilder tmp = new StringBuilder(XorCodec.decode(new byte[]{}, ""));
            tmp.append(sourceInfo.url);
            String exp = com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", tmp);
            throw new ProxyCacheException(exp);
        }
        try {
            // Returns the number of bytes read, or -1 at end of stream, as InputStream.read does.
            return inputStream.read(buffer, 0, buffer.length);
        } catch (Exception e) {
            throw new ProxyCacheException(XorCodec.decode(new byte[]{}, "") + sourceInfo.url, e);
        }
    }

    private void fetchContentInfo() throws ProxyCacheException {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        try {
            // Uses offset 0 and a 10 s timeout for both connect and read. A redirect-limit
            // ProxyCacheException is not caught here and reaches the caller.
            urlConnection = openConnection2(0, 10000, null);
            long length = getContentLength(urlConnection);
            String mime = urlConnection.getContentType();
            inputStream = urlConnection.getInputStream();
            this.sourceInfo = new SourceInfo(sourceInfo.url, length, mime);
            this.storage.put(sourceInfo.url, sourceInfo);
        } catch (IOException e) {
            // length and mime stay as they were when the request fails
        } finally {
            // Both the stream and the connection are released whether or not the request
            // succeeded.
            CommonUtils.closeQuietly(inputStream);
            if (null != urlConnection) {
                urlConnection.disconnect();
            }
        }
    }


    public synchronized String getMime() throws ProxyCacheException {
        // An empty or null type triggers a fetch each time it is asked for, so a failing server is
        // contacted again on every call.
        if (TextUtils.isEmpty(sourceInfo.mime)) {
            fetchContentInfo();
        }
        return sourceInfo.mime;
    }

    private long getContentLength(HttpURLConnection connection) {
        String contentLegthStr = connection.getHeaderField(XorCodec.decode(new byte[]{}, ""));
        // A missing header gives -1. Otherwise the value is parsed as a decimal long.
        return contentLegthStr == null ? -1 : Long.parseLong(contentLegthStr);
    }

    public String getUrl() {
        return this.sourceInfo.url;
    }
}
