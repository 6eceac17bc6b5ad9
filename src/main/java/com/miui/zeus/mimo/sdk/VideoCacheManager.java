/*
 * Caches ad videos through a local proxy server capped at 200 MB, then copies finished files into
 * app storage. Playback uses getProxyUrl, which registers a CacheFetchCallback that hands the
 * completed file to storeDownloadedFile. Prefetch uses cacheVideo, which streams the proxy URL on
 * a worker thread so the proxy fills its cache. The downloadingUrls map, keyed by a hash of the
 * video URL, is shared by both paths: playback sets the flag to false, which stops a running
 * prefetch loop. Copying and store updates run on ThreadPools.WORKER_EXECUTOR.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import mimo_1011.crypto.strings.StringDecoder;

public final class VideoCacheManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    /**
     * A cache file whose name ends in either of these two suffixes is treated as still being
     * written.
     */
    private static final String tempSuffix = StringDecoder.decode(new byte[]{}, "");
    private static final String partialSuffix = StringDecoder.decode(new byte[]{}, "");
    /**
     * Maps a URL hash to a flag that is true while cacheVideo is reading and false once
     * getProxyUrl has claimed the URL; it is a ConcurrentHashMap because worker threads and
     * callers both read and write it.
     */
    private Map<String, Boolean> downloadingUrls = new ConcurrentHashMap<>();
    private LocalProxyServer cacheServer;
    private AdCacheManager cacheStore;

    /**
     * Holder idiom: the single instance is created the first time get2 runs through getInstance,
     * and class initialization makes that happen once.
     */
    public static class RegistryHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final VideoCacheManager instance = new VideoCacheManager();

        private RegistryHolder() {
        }

        public static VideoCacheManager get2() {
            return instance;
        }
    }

    /**
     * Per-URL listener registered by getProxyUrl; keepCache carries the useMsaCache choice through
     * to storeDownloadedFile.
     */
    public class CacheFetchCallback implements CacheListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean keepCache;
        private String url;

        public CacheFetchCallback(boolean keepCache, String url) {
            this.keepCache = keepCache;
            this.url = url;
        }

        @Override
        public void onCached(File file, String url, int percentsAvailable) {
            PatchProxy.proxy(new Object[]{file, url, Integer.valueOf(percentsAvailable)}, this, changeQuickRedirect, false, 1867, new Class[]{File.class, String.class, Integer.TYPE}, Void.TYPE);

            // Progress on a temporary file is only logged; a report on a file without a temporary
            // suffix starts the copy and removes this callback from the proxy.
            if (checkTemporaryFile(VideoCacheManager.this, file)) {
                MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, "") + percentsAvailable + StringDecoder.decode(new byte[]{}, ""));
            } else {
                MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, "") + file.getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + url);
                finishCaching(VideoCacheManager.this, file, url, keepCache);
                getCacheServer(VideoCacheManager.this).unregisterListener(this, this.url);
            }
        }

        @Override
        public void onError(Throwable e) {
            PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1868, new Class[]{Throwable.class}, Void.TYPE);

            MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            // An error also unregisters the callback, so nothing is copied for that playback.
            getCacheServer(VideoCacheManager.this).unregisterListener(this, this.url);
        }
    }

    public static class CacheKeyGenerator implements KeyGenerator {
        public static ChangeQuickRedirect changeQuickRedirect;

        private CacheKeyGenerator() {
        }

        @Override
        public String resolve(String url) {
            PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 1869, new Class[]{String.class}, String.class);

            // The key starts from DigestUtils.hashText of the URL; the builder is then passed to
            // a_2.u, whose result is returned as the cache key.
            StringBuilder builder = new StringBuilder().append(DigestUtils.hashText(url));
            return com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", builder);
        }
    }

    public boolean isReady() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1860, new Class[0], Boolean.TYPE);

        // cacheServer is always set in the constructor, so this only asks the proxy whether it is
        // alive.
        return cacheServer.isAlive();
    }

    private VideoCacheManager() {
        // 200 * 1024 * 1024 = 209,715,200 bytes caps the proxy's disk cache.
        cacheServer = new LocalProxyServer.Builder(AppContext.getContext())
                .setMaxSize(200 * 1024 * 1024)
                .setKeyGenerator(new CacheKeyGenerator())
                .build();
        cacheStore = CacheStoreFactory.create();
    }

    public static VideoCacheManager getInstance() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1856, new Class[0], VideoCacheManager.class);

        return RegistryHolder.get2();
    }

    public String getProxyUrl(String videoUrl, boolean useMsaCache) {
        PatchProxy.proxy(new Object[]{videoUrl, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1857, new Class[]{String.class, Boolean.TYPE}, String.class);

        // Setting the flag to false before handing out the proxy URL makes a running cacheVideo
        // loop for the same URL stop after its next read.
        downloadingUrls.put(DigestUtils.hashText(videoUrl), false);
        cacheServer.registerListener(new CacheFetchCallback(useMsaCache, videoUrl), videoUrl);
        return cacheServer.getProxyUrl(videoUrl);
    }

    public File getCachedFile(String videoUrl) {
        PatchProxy.proxy(new Object[]{videoUrl}, this, changeQuickRedirect, false, 1858, new Class[]{String.class}, File.class);

        // Returns null unless the proxy reports the URL as cached.
        if (cacheServer.isCached(videoUrl)) {
            return cacheServer.getCacheFile(videoUrl);
        }
        return null;
    }

    public void cacheVideo(BaseAdInfo adInfo) {
        PatchProxy.proxy(new Object[]{adInfo}, this, changeQuickRedirect, false, 1859, new Class[]{BaseAdInfo.class}, Void.TYPE);

        // Both values are read before scheduling, so the worker never reads adInfo.
        final String videoUrl = adInfo.getVideoUrl();
        final boolean useMsaCache = adInfo.isUseMsaDiskLruCache();
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1865, new Class[0], Void.TYPE);

                String hashUrl = DigestUtils.hashText(videoUrl);
                // Marks the URL as being prefetched; a later getProxyUrl call flips it to false.
                downloadingUrls.put(hashUrl, true);
                String proxyUrl = cacheServer.getProxyUrl(videoUrl);
                HttpURLConnection con = null;
                try {
                    // Requesting the proxy URL makes the proxy download the video into its cache;
                    // the bytes read here are only counted and then discarded.
                    URL url = new URL(proxyUrl);
                    con = (HttpURLConnection) url.openConnection();
                    con.setConnectTimeout(10000);
                    con.setReadTimeout(10000);
                    InputStream is = new BufferedInputStream(con.getInputStream());
                    byte[] buffer = new byte[8192];
                    int n;
                    // total starts at -1 and stays there only when the first read returns end of
                    // stream, which marks an empty response.
                    int total = -1;
                    while ((n = is.read(buffer)) != -1) {
                        total += n;
                        // 标记被置为false时停止读取
                        Boolean downloading = downloadingUrls.get(hashUrl);
                        // A missing entry does not stop the loop; only an explicit false does.
                        if (downloading != null && !downloading) {
                            break;
                        }
                    }

                    File temporaryCacheFile = cacheServer.getCacheFile(videoUrl);
                    // For an empty response any cache file is deleted. Otherwise the file is
                    // copied only when the proxy reports it cached and it exists on disk.
                    if (total == -1) {
                        if (temporaryCacheFile.exists()) {
                            temporaryCacheFile.delete();
                        }
                    } else if (cacheServer.isCached(videoUrl) && temporaryCacheFile.exists()) {
                        MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, "") + temporaryCacheFile.getAbsolutePath());
                        finishCaching(VideoCacheManager.this, temporaryCacheFile, videoUrl, useMsaCache);
                    }
                } catch (Exception e) {
                } finally {
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        });
        // The config event is reported as soon as the prefetch is scheduled, without waiting for
        // it, and is stamped with the current time in milliseconds.
        String placementId = adInfo.getUpId();
        URLParser.AdConfig adConfig = adInfo.getAdConfig();
        long now = System.currentTimeMillis();
        AdEventReporter.reportAdConfigEvent(
                placementId,
                adConfig,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                now,
                null);
    }

    private boolean isTemporaryFile(File file) {
        PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 1861, new Class[]{File.class}, Boolean.TYPE);

        return file.getName().endsWith(tempSuffix) || file.getName().endsWith(partialSuffix);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Static bridges let the inner and anonymous classes reach this instance's private state and
     * methods.
     */
    public static Map getDownloadingUrls(VideoCacheManager manager) {
        return manager.downloadingUrls;
    }

    public static LocalProxyServer getCacheServer(VideoCacheManager manager) {
        return manager.cacheServer;
    }

    private void storeDownloadedFile(final File file, final String initialUrl, final boolean useMsaCache) {
        PatchProxy.proxy(new Object[]{file, initialUrl, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1862, new Class[]{File.class, String.class, Boolean.TYPE}, Void.TYPE);

        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1866, new Class[0], Void.TYPE);

                // Every throwable from the copy or the store calls is swallowed, so a failed copy
                // is not logged.
                try {
                    // Copies the file into a subdirectory of the app's files directory, keeping
                    // its name with a suffix appended; the store lookups and logs below run only
                    // when copyFile reports success.
                    boolean success = FileUtils2.copyFile(file.getAbsolutePath(), DirUtils.getFilesSubDir(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "")), file.getName() + StringDecoder.decode(new byte[]{}, ""));
                    if (success) {
                        getCacheStore(VideoCacheManager.this).getCachedValue(initialUrl);
                        if (getCacheStore(VideoCacheManager.this).isCached(initialUrl, true)) {
                            MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            MimoLogger2.info(getLogTag(), StringDecoder.decode(new byte[]{}, ""));
                        }
                    }
                    // Whatever the copy result, when the MSA cache is in use and the store still
                    // holds a non-empty value for the URL, that entry is removed asynchronously.
                    if (useMsaCache && !TextUtils.isEmpty(getCacheStore(VideoCacheManager.this).loadCachedValue(initialUrl, false))) {
                        getCacheStore(VideoCacheManager.this).removeFromCacheAsync(initialUrl);
                    }
                } catch (Throwable th) {
                }
            }
        });
    }

    public static void finishCaching(VideoCacheManager manager, File file, String url, boolean useMsaCache) {
        PatchProxy.proxy(new Object[]{manager, file, url, new Byte(useMsaCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1863, new Class[]{VideoCacheManager.class, File.class, String.class, Boolean.TYPE}, Void.TYPE);

        manager.storeDownloadedFile(file, url, useMsaCache);
    }

    public static boolean checkTemporaryFile(VideoCacheManager manager, File file) {
        PatchProxy.proxy(new Object[]{manager, file}, null, changeQuickRedirect, true, 1864, new Class[]{VideoCacheManager.class, File.class}, Boolean.TYPE);

        return manager.isTemporaryFile(file);
    }

    public static AdCacheManager getCacheStore(VideoCacheManager manager) {
        return manager.cacheStore;
    }
}
