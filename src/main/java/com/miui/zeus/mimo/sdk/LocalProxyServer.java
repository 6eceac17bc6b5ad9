/*
 * Runs a local HTTP proxy that serves media through a disk cache. The constructor binds a server
 * socket on a free port, starts an accept thread and waits on a latch until that thread has
 * started. Each accepted connection goes to an 8-thread pool, which reads a GET request and either
 * answers a ping or passes the request to the ProxyClient for the decoded URL. That client is
 * created on first use and kept in a map guarded by lock. resolveUrl returns a file URI for cached
 * content, a proxy URL while the server answers pings, and the original URL otherwise.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mimo_1011.crypto.XorCodec;

public class LocalProxyServer {
    /**
     * Passed as the first argument to the URL format in buildUrl.
     */
    private static final String prefix = XorCodec.decodeXor(new byte[]{}, "");
    private final ProxyConfig config;
    private final ExecutorService executor;
    private final Object lock = new Object();
    private final Pinger pingClient;
    private final int port;
    /**
     * Holds one ProxyClient per source URL; creation and bulk operations also run under lock, so
     * two threads never create clients for the same URL.
     */
    private final Map<String, ProxyClient> proxies;
    private final ServerSocket serverSocket;
    private final Thread serverThread;

    public static final class Builder {
        /**
         * 536870912 = 512 × 1024 × 1024 bytes, which is a 512 MiB default size limit.
         */
        private static final long defaultCacheSize = 536870912L;
        private HeadersInjector headersInjector;
        private File cacheDir;
        private CacheLimiter cacheLimiter;
        private KeyGenerator keyGenerator;
        private SourceInfoStorage storage;

        public Builder(Context context) {
            this.storage = SourceInfoStorageFactory.create(context);
            this.cacheDir = StorageUtils.getCacheDirectory(context);
            this.cacheLimiter = new SizeCacheLimiter(defaultCacheSize);
            this.keyGenerator = new FileNameResolver();
            this.headersInjector = new EmptyHeadersInjector();
        }

        /**
         * Lets the public Context constructor build a config from the default settings.
         */
        public static ProxyConfig buildFromBuilder(Builder builder) {
            return builder.buildProxyConfig();
        }

        private ProxyConfig buildProxyConfig() {
            return new ProxyConfig(this.cacheDir, this.keyGenerator, this.cacheLimiter, this.storage, this.headersInjector);
        }

        public LocalProxyServer build() {
            return new LocalProxyServer(buildProxyConfig());
        }

        public Builder setCacheDir(File file) {
            this.cacheDir = Checks.checkNotNull(file);
            return this;
        }

        public Builder setCacheLimiter(CacheLimiter limiter) {
            this.cacheLimiter = Checks.checkNotNull(limiter);
            return this;
        }

        public Builder setKeyGenerator(KeyGenerator generator) {
            this.keyGenerator = Checks.checkNotNull(generator);
            return this;
        }

        public Builder setHeadersInjector(HeadersInjector injector) {
            this.headersInjector = Checks.checkNotNull(injector);
            return this;
        }

        /**
         * setMaxCount and setMaxSize replace whichever limiter was set before, so the last limiter
         * call wins.
         */
        public Builder setMaxCount(int i) {
            this.cacheLimiter = new CountCacheLimiter(i);
            return this;
        }

        public Builder setMaxSize(long j) {
            this.cacheLimiter = new SizeCacheLimiter(j);
            return this;
        }
    }

    /**
     * Runs on the executor; processSocket closes the socket in its finally block whatever happens.
     */
    public final class SocketHandler implements Runnable {
        private final Socket socket;

        public SocketHandler(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            LocalProxyServer.handleSocket(LocalProxyServer.this, this.socket);
        }
    }

    /**
     * Counts down before entering the accept loop, so the constructor resumes once this thread is
     * running, not after the first accept.
     */
    public final class StartupTask implements Runnable {
        private final CountDownLatch latch;

        public StartupTask(CountDownLatch countDownLatch) {
            this.latch = countDownLatch;
        }

        @Override
        public void run() {
            this.latch.countDown();
            LocalProxyServer.runAcceptLoop(LocalProxyServer.this);
        }
    }

    public static void handleSocket(LocalProxyServer localProxyServer, Socket socket) {
        localProxyServer.processSocket(socket);
    }

    public static void runAcceptLoop(LocalProxyServer localProxyServer) {
        localProxyServer.acceptLoop();
    }

    /**
     * Affects only an existing client; an unknown URL is ignored and no client is created.
     */
    public void invalidate(String str) {
        ProxyClient proxyClient = this.proxies.get(str);
        if (proxyClient != null) {
            proxyClient.invalidate(str);
        }
    }

    /**
     * The cache location is the cache root joined with the file name that the configured generator
     * derives from the URL.
     */
    public File getCacheFile(String str) {
        return new File(this.config.cacheRoot, this.config.fileNameGenerator.resolve(str));
    }

    /**
     * The check and the insert happen under lock, so concurrent requests for one URL share a
     * single ProxyClient.
     */
    public ProxyClient getOrCreateProxy(String str) {
        ProxyClient proxyClient;
        synchronized (this.lock) {
            proxyClient = this.proxies.get(str);
            if (proxyClient == null) {
                proxyClient = new ProxyClient(str, this.config);
                this.proxies.put(str, proxyClient);
            }
        }
        return proxyClient;
    }

    public String getProxyUrl(String str) {
        return resolveUrl(str, true);
    }

    /**
     * A URL counts as cached only when its cache file exists.
     */
    public boolean isCached(String str) {
        Checks.checkNotNullWithMessage(str, XorCodec.decodeXor(new byte[]{}, ""));
        return getCacheFile(str).exists();
    }

    public LocalProxyServer(Context context) {
        this(Builder.buildFromBuilder(new Builder(context)));
    }

    // Hands each accepted connection to the executor until interrupted or the socket fails.
    private void acceptLoop() {
        while (true) {
            try {
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                // accept blocks. Interrupting the thread does not wake it, but shutdown's close of
                // the server socket makes it throw, which ends the loop.
                this.executor.submit(new SocketHandler(this.serverSocket.accept()));
            } catch (Exception ignored) {
                return;
            }
        }
    }

    private LocalProxyServer(ProxyConfig proxyConfig) {
        this.proxies = new ConcurrentHashMap<>();
        // Eight worker threads serve at most eight connections at a time; further connections wait
        // in the pool's queue.
        this.executor = Executors.newFixedThreadPool(8);
        this.config = Checks.checkNotNull(proxyConfig);
        try {
            InetAddress byName = InetAddress.getByName(XorCodec.decodeXor(new byte[]{}, ""));
            // Port 0 lets the system pick any free port, with a backlog of 8, bound to the address
            // resolved above.
            this.serverSocket = new ServerSocket(0, 8, byName);
            // The real port is known only after binding, so it is read back for
            // ProxySelectorSetup, the Pinger and buildUrl.
            this.port = this.serverSocket.getLocalPort();
            ProxySelectorSetup.install(XorCodec.decodeXor(new byte[]{}, ""), this.port);
            CountDownLatch countDownLatch = new CountDownLatch(1);
            this.serverThread = new Thread(new StartupTask(countDownLatch));
            this.serverThread.start();
            countDownLatch.await();
            this.pingClient = new Pinger(XorCodec.decodeXor(new byte[]{}, ""), this.port);
        } catch (IOException | InterruptedException e) {
            // On failure the pool is shut down and the error is rethrown as IllegalStateException,
            // so an instance is never created without a bound socket.
            this.executor.shutdown();
            throw new IllegalStateException(XorCodec.decodeXor(new byte[]{}, ""), e);
        }
    }

    private String buildUrl(String str) {
        // The source URL is URL-encoded into the proxy address, so processSocket can decode it
        // back into the same map key.
        return String.format(Locale.US, XorCodec.decodeXor(new byte[]{}, ""), prefix, Integer.valueOf(this.port), CommonUtils.urlEncode(str));
    }

    public boolean isAlive() {
        Pinger pinger = this.pingClient;
        // Called by every resolveUrl that does not return a cached file, so each such call may
        // cost ping round trips to the local server.
        return pinger != null && pinger.ping(3, 70);
    }

    private void closeSocket(Socket socket) {
        try {
            if (socket.isClosed()) {
                return;
            }
            socket.close();
        } catch (Exception ignored) {
        }
    }

    private void releaseSocket(Socket socket) {
        closeSocket(socket);
    }

    private void processSocket(Socket socket) {
        try {
            // Any failure while reading or serving is swallowed, and the finally block still
            // closes the socket.
            GetRequest request = GetRequest.read(socket.getInputStream());
            // The request path carries the encoded source URL from buildUrl; decoding it gives the
            // key for the proxies map.
            String urlDecode = CommonUtils.urlDecode(request.uri);
            if (this.pingClient.isPingRequest(urlDecode)) {
                this.pingClient.responseToPing(socket);
            } else {
                getOrCreateProxy(urlDecode).processRequest(request, socket);
            }
        } catch (Exception ignored) {
        } finally {
            releaseSocket(socket);
        }
    }

    /**
     * Shuts down the clients first, then releases storage, then stops the accept thread; closing
     * the server socket is what breaks the blocked accept.
     */
    public void shutdown() {
        shutdownProxies();
        this.config.storage.release();
        this.serverThread.interrupt();
        try {
            if (this.serverSocket.isClosed()) {
                return;
            }
            this.serverSocket.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sums the client counts of all current ProxyClients under lock.
     */
    private int getClientCount() {
        synchronized (this.lock) {
            int i = 0;
            for (ProxyClient proxyClient : this.proxies.values()) {
                i += proxyClient.getClientsCount();
            }
            return i;
        }
    }

    private void shutdownProxies() {
        synchronized (this.lock) {
            for (ProxyClient proxyClient : this.proxies.values()) {
                proxyClient.shutdown();
            }
            this.proxies.clear();
        }
    }

    /**
     * Goes through getOrCreateProxy, so registering a listener for a new URL creates a ProxyClient
     * for it.
     */
    public void registerListener(CacheListener cacheListener, String str) {
        Checks.checkAllNotNull(new Object[]{cacheListener, str});
        synchronized (this.lock) {
            getOrCreateProxy(str).registerCacheListener(cacheListener);
        }
    }

    /**
     * Also goes through getOrCreateProxy, so an unknown URL gets a client here too.
     */
    public void unregisterListener(CacheListener cacheListener, String str) {
        Checks.checkAllNotNull(new Object[]{cacheListener, str});
        synchronized (this.lock) {
            getOrCreateProxy(str).unregisterCacheListener(cacheListener);
        }
    }

    /**
     * Marks the file as used in the cache limiter; errors are ignored so that a failed touch still
     * lets the cached URI be returned.
     */
    private void touchFile(File file) {
        try {
            this.config.cacheLimiter.touch(file);
        } catch (Exception ignored) {
        }
    }

    /**
     * When z is false, the cache is bypassed: resolveUrl(u, false) returns the proxy URL for u if
     * the server answers pings, or u itself if it does not. When z is true and the file is cached,
     * the method touches the file and returns its file URI.
     */
    public String resolveUrl(String str, boolean z) {
        if (!z || !isCached(str)) {
            return isAlive() ? buildUrl(str) : str;
        }
        File cacheFile = getCacheFile(str);
        touchFile(cacheFile);
        return Uri.fromFile(cacheFile).toString();
    }

    /**
     * Works like registerListener, but a client created here gets str2 as an extra constructor
     * argument; an existing client for str is reused, and str2 then has no effect.
     */
    public void registerListenerWithCache(CacheListener cacheListener, String str, String str2) {
        Checks.checkAllNotNull(new Object[]{cacheListener, str});
        synchronized (this.lock) {
            createProxy(str, str2).registerCacheListener(cacheListener);
        }
    }

    /**
     * Removes the listener from every current client; the clients themselves remain.
     */
    public void unregisterAll(CacheListener cacheListener) {
        Checks.checkNotNull(cacheListener);
        synchronized (this.lock) {
            for (ProxyClient proxyClient : this.proxies.values()) {
                proxyClient.unregisterCacheListener(cacheListener);
            }
        }
    }

    private ProxyClient createProxy(String str, String str2) {
        ProxyClient proxyClient;
        synchronized (this.lock) {
            proxyClient = this.proxies.get(str);
            if (proxyClient == null) {
                proxyClient = new ProxyClient(str, this.config, str2);
                this.proxies.put(str, proxyClient);
            }
        }
        return proxyClient;
    }
}
