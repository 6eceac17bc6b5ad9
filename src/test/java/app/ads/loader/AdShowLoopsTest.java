package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.IntersAdFactory;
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

/** The show loops walk every channel of the config and tell the game when none could show. */
@RunWith(RobolectricTestRunner.class)
public class AdShowLoopsTest {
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
    public void aBannerShowsInTheVisibleContainerElseTheContainerHides() throws InterruptedException {
        // No channel loads (an empty placement id fails): the one tried enters its cooldown and the container is hidden.
        server.addSpace(APP, "banner", "", 0);
        BannerAdController failing = new BannerAdController();
        failing.show(activity);
        waitFor(() -> failing.getErrorCount().get() > 0);
        View container = BannerAdController.obtainBannerContainer(activity);
        assertEquals(1, failing.getErrorCount().get());
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, ""));

        // With a channel that loads, its banner shows in the visible container and it enters its cooldown.
        server.addSpace(APP, "banner", "loop-banner-1", 0);
        BannerAdController controller = new BannerAdController();
        controller.show(activity);
        waitFor(() -> !controller.showingAds.isEmpty());
        assertEquals("loop-banner-1", controller.showingAds.get(AdType.BANNER_AD).getPlacementId());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, "loop-banner-1"));
    }

    /** Shows an interstitial of the type (any when null) and returns what the game heard. */
    private List<String> showInterstitial(AdType type) throws InterruptedException {
        IntersAdFactory factory = new IntersAdFactory();
        List<String> heard = new ArrayList<>();
        factory.loadAndShowIntersAd(activity, type, new AdStateListener() {
            @Override
            public void onClosed() {
                heard.add("closed");
            }

            @Override
            public void onDisplayed() {
                heard.add("displayed");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        });
        waitFor(() -> !heard.isEmpty() && !factory.isLoadingFlag().get());
        return heard;
    }

    @Test
    public void anInterstitialShowTellsTheGameItIsDisplayed() throws InterruptedException {
        server.addSpace(APP, "interstitial", "loop-inters-1", 0);
        server.addSpace(APP, "interstitial", "loop-inters-2", 0);
        assertEquals(List.of("displayed"), showInterstitial(null));
    }

    @Test
    public void anInterstitialThatNoChannelLoadsTellsTheGameFailedOnce() throws InterruptedException {
        server.addSpace(APP, "nativeIntersVideo", "", 0);
        assertEquals(List.of("failed"), showInterstitial(AdType.NATIVE_INTERS_VIDEO_AD));
    }

    @Test
    public void theIconLoopSkipsV51Channels() throws InterruptedException {
        // The manager's channels in this order (the config server also holds other tests' icon spaces).
        AdLoaderManager manager = new AdLoaderManager();
        manager.setTargetAdConfSWARemote(new ChannelQueue<>(List.of(
                new Gson().fromJson("{id:'loop-icon-v51',adType:'nativeIcon',adStyle:51}", AdChannelGameDTO.class),
                new Gson().fromJson("{id:'loop-icon-1',adType:'nativeIcon',adStyle:0}", AdChannelGameDTO.class)), channel -> 1));
        List<String> heard = new ArrayList<>();
        manager.loadWithRetry(activity, new android.widget.FrameLayout.LayoutParams(-2, -2), 0, new AdCloseFailCallback() {
            @Override
            public void onClosed() {
                heard.add("closed");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        }, true, 1f);
        waitFor(() -> manager.getJob() != null && manager.getJob().isCompleted());

        // The V51 channel, first in the queue, is never tried: the next one shows.
        assertEquals("loop-icon-1", manager.getCurrentWorkAdMap().get(activity).getPlacementId());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void thePreloadedFloatIconShowsAtARoundAndTheNextRoundTakesItDown() throws InterruptedException {
        server.addSpace(APP, "floatIcon", "float-test-1", 0);
        FloatAdLoader loader = FloatAdLoader.getInstance();
        loader.preload(activity);
        waitFor(() -> !loader.readyList(activity).isEmpty());
        ads.tasks.FloatIconAd preloaded = loader.readyList(activity).get(0);

        loader.restartLoading(500L, activity);
        waitFor(() -> loader.getCurrentWorkAdMap().get(activity) != null);
        assertSame(preloaded, loader.getCurrentWorkAdMap().get(activity));
        assertTrue(preloaded.isShow());
        waitFor(() -> loader.getCurrentWorkAdMap().get(activity) == null);
        assertFalse(preloaded.isShow());
    }

    @Test
    public void aFloatRoundRestartedWhileItsIconLoadsLeavesTheNextRoundFreeToShow() throws InterruptedException {
        server.addSpace(APP, "floatIcon", "float-test-2", 0);
        server.addSpace(APP, "floatIcon", "float-test-3", 0);
        FloatAdLoader loader = new FloatAdLoader();
        kotlinx.coroutines.Job first = loader.preload(activity);
        waitFor(first::isCompleted);
        // the game screen again, as after a rotation: its icon is made and loaded in the round
        Activity again = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        loader.restartLoading(0L, again);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !loader.isLoadingFlag().get(); i++) {
            Thread.sleep(10);
            main.runOneTask();
        }
        assertTrue(loader.isLoadingFlag().get());
        loader.restartLoading(0L, again); // the game restarts the round while that icon loads
        waitFor(() -> !loader.isLoadingFlag().get());

        kotlinx.coroutines.Job second = loader.preload(again);
        waitFor(second::isCompleted);
        loader.restartLoading(0L, again);
        BooleanSupplier shown = () -> loader.getCurrentWorkAdMap().get(again) != null
                && ((ads.tasks.FloatIconAd) loader.getCurrentWorkAdMap().get(again)).isShow();
        waitFor(shown);
        assertTrue(shown.getAsBoolean());
    }
}
