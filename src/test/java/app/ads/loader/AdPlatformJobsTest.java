package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.IntersAdFactory;
import com.obvavo.ads.factory3.NativeAdExFactory;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.component.GameCoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import adplatform.AdPlatformServer;
import app.ads.AuthStatusFetcher;
import cache.AdCacheState;
import kotlin.Unit;
import net.AuthCallback;
import net.AuthStatusResponse;

/** The ad platform jobs: ad-space config fetch, error upload, the ad-id queue and the auth status. */
@RunWith(RobolectricTestRunner.class)
public class AdPlatformJobsTest {
    private static final String APP = ObvavoAdConfSyncManager.getConfSyncManager().obtainAssetsConfId();
    private AdPlatformServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = AdPlatformServer.start();
        activity = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void preloadFetchesTheAdSpacesOfTheManagersTypes() throws InterruptedException {
        server.addSpace(APP, "interstitial", "job-inters-a", 0);
        server.addSpace(APP, "interstitialVideo", "job-inters-b", 0);
        IntersAdFactory factory = new IntersAdFactory();
        kotlinx.coroutines.Job job = factory.preload(activity);
        waitFor(job::isCompleted);

        List<String> ids = new ArrayList<>();
        for (AdChannelGameDTO dto : factory.getTargetAdConfSWARemote().obtainOriginAds()) {
            ids.add(dto.getId());
        }
        assertTrue(ids.contains("job-inters-a"));
        assertTrue(ids.contains("job-inters-b"));
        assertTrue(server.configRequests.stream().anyMatch(r -> APP.equals(r.get("id")) && "interstitial".equals(r.get("adType"))));
    }

    @Test
    public void thePreloadKeepsTheLoadedNativeExAndIconAdsReady() throws InterruptedException {
        server.addSpace(APP, "nativeEx", "job-ex-1", 21);
        server.addSpace(APP, "nativeIcon", "job-icon-1", 0);
        NativeAdExFactory nativeEx = new NativeAdExFactory();
        AdLoaderManager icons = new AdLoaderManager();
        kotlinx.coroutines.Job exJob = nativeEx.preload(activity);
        kotlinx.coroutines.Job iconJob = icons.preload(activity);
        waitFor(() -> exJob.isCompleted() && iconJob.isCompleted());

        assertTrue(nativeEx.getCacheReadyNativeMap().get(activity).stream().anyMatch(ad -> "job-ex-1".equals(ad.getPlacementId())));
        assertTrue(icons.getCacheReadyAdMap().get(activity).stream().anyMatch(ad -> "job-icon-1".equals(ad.getPlacementId())));
    }

    @Test
    public void autoRefreshShowsAnInterstitialFromFiveSecondsOn() throws InterruptedException {
        server.addSpace(APP, "interstitial", "job-refresh-1", 0);
        IntersAdFactory factory = new IntersAdFactory();
        factory.getAutoRefreshIntervalTime().set(100L);
        factory.autoRefresh(activity);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(factory.intersAdIsShow(activity));

        waitFor(() -> factory.intersAdIsShow(activity));
        assertTrue(factory.intersAdIsShow(activity));
    }

    @Test
    public void showAndClickErrorsAreUploadedWithTheirKind() throws InterruptedException {
        int before = server.uploads.size();
        AdCacheState.getAdReporter().reportAdShowError("up-1", "banner");
        AdCacheState.getAdReporter().reportAdClickError("up-2", "nativeIcon");
        waitFor(() -> server.uploads.size() >= before + 2);

        JsonObject show = server.uploads.stream().filter(u -> "up-1".equals(u.get("adSpaceId").getAsString())).findFirst().get();
        JsonObject click = server.uploads.stream().filter(u -> "up-2".equals(u.get("adSpaceId").getAsString())).findFirst().get();
        assertEquals(1, show.get("type").getAsInt());
        assertEquals(2, click.get("type").getAsInt());
        assertEquals("banner", show.get("adType").getAsString());
        assertEquals(20001, show.get("appId").getAsInt());
    }

    @Test
    public void adIdsAreHandedOutInOrderAndFetchedAgainWhenUsedUp() throws InterruptedException {
        server.addSpace(APP, "rewardVideo", "ids-1", 0);
        server.addSpace(APP, "rewardVideo", "ids-2", 0);
        List<String> got = new ArrayList<>();
        AdReporter reporter = new AdReporter();
        String[] types = {"rewardVideo", "rewardVideo", "rewardVideo", "nativeFloat"};
        for (String type : types) {
            int n = got.size();
            reporter.requestAdId(type, id -> {
                got.add(id);
                return Unit.INSTANCE;
            });
            waitFor(() -> got.size() > n);
        }
        assertEquals(java.util.Arrays.asList("ids-1", "ids-2", "ids-1", ""), got);
    }

    @Test
    public void authStatusIsRefused() throws InterruptedException {
        List<AuthStatusResponse> answers = new ArrayList<>();
        new AuthStatusFetcher().request(null, null, new AuthCallback() {
            @Override
            public void onSuccess(AuthStatusResponse response) {
                answers.add(response);
            }
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).isAuthorized());
    }
}
