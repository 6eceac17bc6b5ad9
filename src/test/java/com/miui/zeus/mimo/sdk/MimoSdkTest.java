package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.api.AdRequest;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import mimotrack.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class MimoSdkTest {

    /** The ad request's answer: the ads, or the error. */
    private static final class Answer implements AdLoadListener {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<List<BaseAdInfo>> ads = new AtomicReference<>();
        final AtomicReference<AdResponseWrapper> error = new AtomicReference<>();

        @Override
        public void onAdLoaded(AdResponseWrapper adResponseWrapper) {
            error.set(adResponseWrapper);
            done.countDown();
        }

        @Override
        public void onAdsLoaded(List<BaseAdInfo> list) {
            ads.set(list);
            done.countDown();
        }
    }

    private static Answer request(String tagId, URLParser.AdConfig config) throws InterruptedException {
        Answer answer = new Answer();
        new AdRequestQueue().enqueue(new AdRequest(tagId, "1", config, answer));
        assertTrue(answer.done.await(5, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void startRunsEveryPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        ModuleInitializer.initPlugins(app);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReportHandler);
        assertNotNull(CacheStoreFactory.create());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w ->
                w.broadcastReceiver instanceof PackageInstallReceiver && w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)));
    }

    @Test
    public void adRequestGivesTheServersAdsWithTheRequestsConfig() throws Exception {
        URLParser.AdConfig config = new URLParser.AdConfig().put("scene", "level-end");
        Answer answer = request("7.7", config);
        assertEquals(1, answer.ads.get().size());
        BaseAdInfo ad = answer.ads.get().get(0);
        assertEquals("7.7", ad.getUpId());
        assertEquals(config, ad.getAdConfig());
    }

    @Test
    public void noAdForThePlacementIsMappedToTheFallbackCode() throws Exception {
        Answer answer = request("", new URLParser.AdConfig());
        assertEquals(AdRequestQueue.FALLBACK_ERROR_CODE, answer.error.get().getCode());
    }

    @Test
    public void shownAdEventReachesTheTrackingServer() throws Exception {
        TrackingServer server = TrackingServer.start();
        BaseAdInfo ad = request("8.8", new URLParser.AdConfig()).ads.get().get(0);
        AdEventTracker.sendEvent(AdEvent.VIDEO_START, ad);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && server.events.stream().noneMatch(e -> e.contains("VIDEO_START") && e.contains("8.8"))) {
            Thread.sleep(50);
        }
        assertTrue(server.events.stream().anyMatch(e -> e.contains("VIDEO_START") && e.contains("8.8")));
    }

    @Test
    public void installPopupIsQueuedOnlyWithinAnHourOfTheDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TrackingServer server = TrackingServer.start();
        BaseAdInfo old = request("9.9", new URLParser.AdConfig()).ads.get().get(0);
        old.setDownloadStartTime(System.currentTimeMillis() - 2 * TimeUtils.ONE_HOUR);
        BaseAdInfo recent = request("9.9", new URLParser.AdConfig()).ads.get().get(0);
        recent.setDownloadStartTime(System.currentTimeMillis());
        for (BaseAdInfo ad : List.of(old, recent)) {
            AdReporter.getInstance().cacheAdInfo(ad);
            new PackageInstallReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ad.getPackageName())));
        }
        // The queue's 300 ms batch saves the list, then its count, under the popup cache's one blank
        // key; its worker reads the list back as a number and stops there (the SDK's crash report).
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && !reported(server, "ActivatePopupCache.getPopupList")) {
            Thread.sleep(50);
        }
        assertTrue(reported(server, "ClassCastException: class java.lang.Integer cannot be cast to class java.lang.String"));
        // Only the recent download's popup was queued, and no popup shows.
        assertEquals(1, ActivatePopupCache.getPopupCount());
        assertThrows(ClassCastException.class, ActivatePopupCache::getFirstPopupInfo);
    }

    /** The tracking server has received an event with this text (its list is written under its lock). */
    private static boolean reported(TrackingServer server, String text) {
        synchronized (server) {
            return server.events.stream().anyMatch(e -> e.contains(text));
        }
    }

    @Test
    public void downloadWithoutAnApkUrlFailsToTheGamesListener() throws Exception {
        BaseAdInfo ad = new BaseAdInfo();
        AtomicReference<Integer> failed = new AtomicReference<>();
        DownloadTaskManager.getInstance().obtainTask(RuntimeEnvironment.getApplication(), ad, new DownloadListener() {
            @Override public void onDownloadStarted(DownloadTask task) { }
            @Override public void onDownloadProgress(DownloadTask task, int progress) { }
            @Override public void onDownloadSuccess(DownloadTask task, String filePath) { }
            @Override public void onDownloadFailed(DownloadTask task, int code) { failed.set(code); }
            @Override public void onDownloadPaused(DownloadTask task) { }
        });
        assertEquals(Integer.valueOf(-100), failed.get());
    }

    @Test
    public void downloadedApkGoesToTheInstallerAsAContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        AndroidUtils.openFile(app, new File(DirUtils.getExternalDir(app), "ad.apk").getPath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
    }
}
