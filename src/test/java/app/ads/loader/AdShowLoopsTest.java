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
    public void bannersThatFailAreCooledDownAndTheContainerHidden() throws InterruptedException {
        server.addSpace(APP, "banner", "loop-banner-1", 0);
        server.addSpace(APP, "banner", "loop-banner-2", 0);
        BannerAdController controller = new BannerAdController();
        controller.show(activity);
        waitFor(() -> controller.getErrorCount().get() > 0);

        assertEquals(1, controller.getErrorCount().get());
        assertTrue(controller.showingAds.isEmpty());
        assertEquals(View.GONE, BannerAdController.obtainBannerContainer(activity).getVisibility());
        assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, "loop-banner-1"));
        assertTrue(ObvavoAds.getInstance().checkSingleAdInCD(AdType.BANNER_AD, "loop-banner-2"));
    }

    @Test
    public void anInterstitialThatNoChannelLoadsFailsOnce() throws InterruptedException {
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

        assertEquals(java.util.Collections.singletonList("failed"), heard);
        assertTrue(factory.getCurrentWorkAdMap().get(activity) == null);
    }
}
