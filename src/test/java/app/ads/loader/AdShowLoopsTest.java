package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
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
    public void aBannerShowOrItsFailuresPutTheChannelsInCooldown() throws InterruptedException {
        server.addSpace(APP, "banner", "loop-banner-1", 0);
        server.addSpace(APP, "banner", "loop-banner-2", 0);
        BannerAdController controller = new BannerAdController();
        controller.show(activity);
        waitFor(() -> controller.getErrorCount().get() > 0 || !controller.showingAds.isEmpty());

        View container = BannerAdController.obtainBannerContainer(activity);
        if (controller.showingAds.isEmpty()) {
            // No channel loaded: each one tried is in its cooldown and the container is hidden.
            assertEquals(1, controller.getErrorCount().get());
            assertEquals(View.GONE, container.getVisibility());
            assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, "loop-banner-1"));
            assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, "loop-banner-2"));
        } else {
            // A banner shows in the visible container and its channel enters its cooldown.
            String shown = controller.showingAds.values().iterator().next().getPlacementId();
            assertEquals(View.VISIBLE, container.getVisibility());
            assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, shown));
        }
    }

    @Test
    public void anInterstitialShowTellsTheGameOneOutcome() throws InterruptedException {
        server.addSpace(APP, "interstitial", "loop-inters-1", 0);
        server.addSpace(APP, "interstitial", "loop-inters-2", 0);
        IntersAdFactory factory = new IntersAdFactory();
        List<String> heard = new ArrayList<>();
        factory.loadAndShowIntersAd(activity, null, new AdStateListener() {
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

        // The game hears one outcome: a failure once, or the show (and later its close).
        if (heard.get(0).equals("failed")) {
            assertEquals(1, heard.size());
            assertTrue(factory.getCurrentWorkAdMap().get(activity) == null);
        } else {
            assertEquals("displayed", heard.get(0));
            assertTrue(!heard.contains("failed"));
        }
    }

    @Test
    public void theIconLoopSkipsV51Channels() throws InterruptedException {
        server.addSpace(APP, "nativeIcon", "loop-icon-1", 0);
        server.addSpace(APP, "nativeIcon", "loop-icon-v51", 51);
        AdLoaderManager manager = new AdLoaderManager();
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

        if (manager.getCurrentWorkAdMap().get(activity) == null) {
            // The one channel tried tells its failure, then the loop tells that none showed; the
            // V51 channel is never tried.
            assertEquals(java.util.Arrays.asList("failed", "failed"), heard);
        } else {
            assertEquals("loop-icon-1", manager.getCurrentWorkAdMap().get(activity).getPlacementId());
        }
    }
}
