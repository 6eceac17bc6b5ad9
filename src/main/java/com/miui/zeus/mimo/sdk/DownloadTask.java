/*
 * Downloads a file through the system DownloadManager into the app's external files area and
 * reports each stage to a DownloadListener. start rejects a missing external directory or an empty
 * URL, and skips the download if a file named from the URL's hash already exists. Otherwise it
 * enqueues a request and registers a DownloadObserver. On each content change the observer
 * re-queries the download and moves the shared downloading, downloadId, status and filePath fields
 * through start, progress, pause, success or failure. It unregisters itself on success or failure.
 * pause and resume do nothing, and cancel removes the enqueued download.
 */
package com.miui.zeus.mimo.sdk;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import util.StringBuilderFactory;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

/**
 * 文件下载管理
 */
@SuppressLint("Range")
public class DownloadTask implements Downloader {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = XorCodec.decode(new byte[]{}, "");

    private Context context;

    private DownloadListener listener;

    /**
     * Last DownloadManager status the observer read. It starts at 1, the value DownloadManager
     * uses for STATUS_PENDING, and is overwritten by every query that finds the row.
     */
    public int status = 1;

    private DownloadManager downloadManager;

    /**
     * Id of the enqueued download, where 0 means none is tracked, which cancel checks. It is reset
     * to 0 on success or failure.
     */
    private long downloadId;

    /**
     * 下载成功后的文件存储位置
     */
    public String filePath;

    /**
     * 是否正在下载
     */
    public boolean downloading;

    public static final int MAX_DOWNLOAD_COUNT = 8;

    /**
     * Main-looper Handler given to each observer, so onChange, and with it every listener callback
     * the observer triggers, runs on the main thread.
     */
    private Handler handler;

    /**
     * Watches one enqueued download. It keeps its own copy of the id and the relative file name,
     * so it can still build the final path after the outer downloadId has been cleared.
     */
    public class DownloadObserver extends ContentObserver {

        public static ChangeQuickRedirect changeQuickRedirect;

        private long downloadId;
        private String filePath;

        public DownloadObserver(long downloadId, String filePath) {
            super(handler);
            this.downloadId = downloadId;
            this.filePath = filePath;
        }

        /**
         * Reads this download's row by id and reacts to its status. Any exception during the read
         * is logged and swallowed, and the cursor is closed in finally on every path.
         */
        private void queryStatus() {
            PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2095, new Class[0], void.class);
            Cursor cur = null;
            try {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                cur = downloadManager.query(query);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        long nbytes = cur.getLong(cur.getColumnIndex(XorCodec.decode(new byte[]{}, "")));
                        long nOffset = cur.getLong(cur.getColumnIndex(XorCodec.decode(new byte[]{}, "")));
                        int nStatus = cur.getInt(cur.getColumnIndex(XorCodec.decode(new byte[]{}, "")));
                        MimoLogger.infoFormatted(TAG, XorCodec.decode(new byte[]{}, ""), nStatus);
                        switch (nStatus) {
                            case DownloadManager.STATUS_FAILED:
                                downloading = false;
                                DownloadTask.this.downloadId = 0;
                                DownloadTask.this.onFailed();
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                            case DownloadManager.STATUS_PAUSED:
                                DownloadTask.this.onPaused();
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                MimoLogger.info(TAG, XorCodec.decode(new byte[]{}, ""));
                                // The first RUNNING report only sets downloading and fires
                                // onStarted, and progress is reported from the next one on. The
                                // divisor must be positive to avoid division by zero. For example,
                                // 250 and 1000 give 250 * 100 / 1000 = 25, computed in long before
                                // the int cast.
                                if (downloading) {
                                    MimoLogger.infoFormatted(TAG, XorCodec.decode(new byte[]{}, ""), nbytes,
                                            XorCodec.decode(new byte[]{}, ""), nOffset);
                                    if (nOffset > 0) {
                                        DownloadTask.this.onProgress((int) (nbytes * 100 / nOffset));
                                    }
                                } else {
                                    downloading = true;
                                    DownloadTask.this.onStarted();
                                }
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                downloading = false;
                                DownloadTask.this.downloadId = 0;
                                MimoLogger.debug(TAG, XorCodec.decode(new byte[]{}, ""));

                                // If the external directory is unavailable at completion,
                                // onSuccess is skipped but the observer is still unregistered.
                                String dir = DirUtils.getExternalDir(context);
                                if (dir != null) {
                                    DownloadTask.this.filePath = dir + XorCodec.decode(new byte[]{}, "") + filePath;
                                    DownloadTask.this.onSuccess(DownloadTask.this.filePath);
                                }
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                            default:
                                break;
                        }
                        // Recorded for every status, including those the switch ignores.
                        status = nStatus;
                    }
                }
            } catch (Exception e) {
                MimoLogger.debugWithThrowable(TAG, XorCodec.decode(new byte[]{}, ""), e);
            } finally {
                if (cur != null) {
                    try {
                        cur.close();
                    } catch (Exception e) {
                        MimoLogger.debugWithThrowable(TAG, XorCodec.decode(new byte[]{}, ""), e);
                    }
                }
            }
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            PatchProxy.proxy(new Object[]{Byte.valueOf(selfChange ? (byte) 1 : (byte) 0), uri}, this,
                    changeQuickRedirect, false, 2094, new Class[]{boolean.class, Uri.class}, void.class);
            // Every notification triggers a fresh query by id; the uri argument is not used to
            // decide anything.
            super.onChange(selfChange, uri);
            queryStatus();
        }
    }

    /**
     * @param context 上下文
     */
    public DownloadTask(Context context) {
        // The application context is kept rather than the caller's context, and the
        // DownloadManager is looked up from it.
        this.context = context.getApplicationContext();
        this.downloadManager = (DownloadManager) this.context.getSystemService(XorCodec.decode(new byte[]{}, ""));
        this.downloading = false;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 设置下载监听
     */
    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 开始下载
     */
    public void start(String url, String filename) {
        PatchProxy.proxy(new Object[]{url, filename}, this, changeQuickRedirect, false, 2081,
                new Class[]{String.class, String.class}, void.class);
        // Code -100 is reported synchronously, and nothing is enqueued, when there is no external
        // directory or no URL.
        if (DirUtils.getExternalDir(context) == null || TextUtils.isEmpty(url)) {
            if (this.listener != null) {
                this.listener.onDownloadFailed(this, -100);
            }
            return;
        }

        // An existing file ends the call here. isAlreadyDownloaded has already called onSuccess,
        // and no observer is registered.
        if (isAlreadyDownloaded(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The title falls back to the current time in milliseconds when no filename is given.
        request.setTitle(TextUtils.isEmpty(filename) ? String.valueOf(System.currentTimeMillis()) : filename);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // The destination name comes from the URL hash, so the same URL always maps to the same
        // file. isAlreadyDownloaded builds the name the same way and must stay in step with this.
        String extension = DigestUtils.hashText(url);
        String destName = a_2.u(new byte[]{}, "", new StringBuilder().append(extension));
        request.setDestinationInExternalFilesDir(context, XorCodec.decode(new byte[]{}, ""), destName);
        // The download is enqueued before the observer is created, because the observer filters
        // its query by the returned id.
        this.downloadId = downloadManager.enqueue(request);
        DownloadObserver observer = new DownloadObserver(downloadId, destName);
        context.getContentResolver().registerContentObserver(Uri.parse(XorCodec.decode(new byte[]{}, "")), true, observer);
    }

    /**
     * 取消下载
     */
    @Override
    public void cancel() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2080, new Class[0], void.class);
        //删除下载
        if (downloadId != 0) {
            // Only a download still tracked by id is removed. After success or failure the id is 0
            // and cancel does nothing.
            downloadManager.remove(downloadId);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public void openFile() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2083, new Class[0], void.class);
        // Acts only when filePath was set by a finished or already present download and passes the
        // path check.
        if (FileUtils2.isValidPath(filePath)) {
            AndroidUtils.openFile(context, filePath);
        }
    }

    private boolean isAlreadyDownloaded(String url) {
        PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 2082,
                new Class[]{String.class}, boolean.class);
        // Rebuilds the hashed name as start does and joins it to the external directory. A valid
        // path counts as a finished download, so the path is stored and success is reported at
        // once.
        String extension = DigestUtils.hashText(url);
        String faked = a_2.u(new byte[]{}, "", new StringBuilder().append(extension));
        String dir = DirUtils.getExternalDir(context);
        if (dir != null) {
            String filePath = a_2.v(new byte[]{23}, "", StringBuilderFactory.newBuilder(dir), faked);
            if (FileUtils2.isValidPath(filePath)) {
                this.filePath = filePath;
                onSuccess(filePath);
                return true;
            }
        }
        return false;
    }

    private void onStarted() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2084, new Class[0], void.class);
        if (this.listener != null) {
            this.listener.onDownloadStarted(this);
        }
    }

    private void onProgress(int progress) {
        PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 2086,
                new Class[]{int.class}, void.class);
        if (this.listener != null) {
            this.listener.onDownloadProgress(this, progress);
        }
    }

    private void onSuccess(String filePath) {
        PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 2087,
                new Class[]{String.class}, void.class);
        if (this.listener != null) {
            this.listener.onDownloadSuccess(this, filePath);
        }
    }

    private void onFailed() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2088, new Class[0], void.class);
        // Reports the same -100 code as start's pre-check, so listeners cannot tell the two causes
        // apart by code.
        MimoLogger.error(TAG, XorCodec.decode(new byte[]{}, ""));
        if (this.listener != null) {
            this.listener.onDownloadFailed(this, -100);
        }
    }

    private void onPaused() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2085, new Class[0], void.class);
        if (this.listener != null) {
            this.listener.onDownloadPaused(this);
        }
    }
}
