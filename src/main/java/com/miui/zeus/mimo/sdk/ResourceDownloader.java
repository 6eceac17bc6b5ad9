/*
 * Downloads ad resources to local files on a single background thread and reports each outcome
 * through the notify methods inherited from AdEventDispatcher. handleEvent queues a DownloadTask
 * unless the URL is already pending or the path is empty. pendingUrls tracks in-flight URLs, and
 * the task's failure paths and its success path remove the URL again. A task builds an
 * HttpRequest, executes it, writes the body to the path, then calls notifyEvent on success or
 * notifyEventWithExtras with diagnosis details on failure.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.CopyOption;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mimo_1011.crypto.XorCodec;

public class ResourceDownloader extends AdEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Three times TimeUtils.ONE_MINUTE, passed to HttpClient.execute as the request timeout.
     */
    private static final int timeout = 3 * TimeUtils.ONE_MINUTE;
    /**
     * One worker thread, so downloads run one at a time in the order they were submitted.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Read on the caller's thread and modified from the worker thread, hence a concurrent set.
     */
    private final Set<String> pendingUrls = new CopyOnWriteArraySet<>();

    public static int getTimeout() {
        return timeout;
    }

    @Override
    public void handleEvent(String url, String path, @NonNull AdCacheParams callback) {
        boolean isSupported = PatchProxy.proxy(new Object[]{url, path, callback}, this, changeQuickRedirect, false, 2326,
                new Class[]{String.class, String.class, AdCacheParams.class}, void.class).isSupported;
        // A second request for a URL that is still downloading is dropped, and its callback is
        // never notified. A null or empty path is rejected before anything is queued.
        if (!pendingUrls.contains(url) && !TextUtils.isEmpty(path)) {
            pendingUrls.add(url);
            executor.execute(new DownloadTask(url, path, callback));
        }
    }

    public class DownloadTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String url, path;
        @NonNull
        private AdCacheParams callback;
        private long startTime;

        public DownloadTask(String url, String path, @NonNull AdCacheParams callback) {
            this.url = url;
            this.path = path;
            this.callback = callback;
            // Captured when the task is created, so any reported duration includes the time spent
            // waiting in the single-thread queue.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2327, new Class[0],
                    void.class).isSupported;
            HttpClient httpClient = new HttpClient();
            ApiResponse<HttpRequest> response = HttpRequest.create(url, callback.getUpId(), true);
            if (!response.isSuccess()) {
                // The URL is released on failure so that a later request can queue it again, and
                // the failure info from the response is forwarded as the diagnosis.
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime, response.getInfo());
                return;
            }
            ApiResponse<HttpResponse> api = httpClient.execute(response.getData(), getTimeout());
            if (!api.isSuccess()) {
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime, api.getInfo());
                return;
            }
            try {
                InputStream inputStream = api.getData().getInputStream();
                FileOutputStream fos = null;
                // Below API 26 the stream is copied by hand. From API 26 on, FileCopyCompat
                // replaces any existing file at the path.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    byte buf[] = new byte[8192];
                    fos = new FileOutputStream(path);
                    int len = -1;
                    while ((len = inputStream.read(buf, 0, 1024)) != -1) {
                        fos.write(buf, 0, len);
                    }
                } else {
                    FileCopyCompat.Api26Impl.copy(inputStream, Paths.get(path), new CopyOption[]{StandardCopyOption.REPLACE_EXISTING});
                }

                StreamUtils.closeQuietly(fos);
                StreamUtils.closeQuietly((Closeable) inputStream);
                if (!pendingUrls.isEmpty()) {
                    pendingUrls.remove(url);
                }
                // Success also requires that FileUtils2.isValidPath accepts the written path.
                // Otherwise the failure is reported under KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE even
                // though nothing was thrown.
                if (FileUtils2.isValidPath(path)) {
                    notifyEvent(url, callback, startTime);
                } else {
                    notifyEventWithExtras(url, callback, startTime, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, null, new Throwable(XorCodec.decodeXor(new byte[]{}, "") + path + XorCodec.decodeXor(new byte[]{}, ""))));
                }
            } catch (Exception e) {
                // Any Exception raised while reading, writing or copying lands here, releases the
                // URL and is reported under the same diagnosis step.
                pendingUrls.remove(url);
                notifyEventWithExtras(url, callback, startTime, new DiagnosisResult3(DiagnosisStep.KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE, XorCodec.decodeXor(new byte[]{}, ""), e));
            }
        }
    }
}
