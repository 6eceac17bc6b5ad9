package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import ad.adapter.AdSdkAdapter;
import ads.api.ApiReleasable;
import ads.api.RewardVideoAdApi;
import ads.listener.AdEventListener;
import ads.listener.DisplayAdListener;
import ads.tasks.Ad;

import com.obvavo.ads.AdType;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The adapter of a platform without ads: its ads answer every load and show with UNKNOWN, and its
 * splash lets the game go on at once.
 */
@RunWith(RobolectricTestRunner.class)
public class NoOpAdapterTest {

    @Test
    public void adsReportUnknownAndSplashLetsTheGameGoOn() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        MapWrapper config = new MapWrapper().put("ad_placement_id", "reward-1").put("adType", AdType.REWARD_VIDEO_AD);
        AdSdkAdapter adapter = new AdSdkAdapter();
        assertFalse(adapter.init(game, config));

        RewardVideoAdApi reward = adapter.createRewardVideoAdApi(game, config, null);
        List<AdErrorCode> errors = new ArrayList<>();
        reward.getAdInfo().callbacks.value = new AdEventListener() {
            public void onAdError(Ad ad, AdErrorCode code) { }
            public void onAdPresented(Ad ad) { }
            public void onAdClosed(Ad ad) { }
            public void onAdLoaded(Ad ad) { }
            public void onAdClicked(Ad ad) { }
            public void onError(Ad ad, AdErrorCode code) { errors.add(code); }
        };
        reward.loadAd();
        reward.hide();
        assertEquals(2, errors.size());
        assertEquals(AdErrorCode.UNKNOWN, errors.get(0));
        assertFalse(reward.isReady());
        assertEquals("reward-1", reward.getPlacementId());

        ApiReleasable splash = adapter.createSplashAdApi(game, config, null);
        List<String> events = new ArrayList<>();
        splash.getAdInfo().callbacks.value = new DisplayAdListener() {
            public void onDismissed(Ad ad) { events.add("dismissed"); }
            public void onDisplayed(Ad ad) { events.add("displayed"); }
            public void onReleaseSucceeded(Ad ad) { events.add("released"); }
            public void onAdLoaded(Ad ad) { }
            public void onAdClicked(Ad ad) { }
            public void onError(Ad ad, AdErrorCode code) { events.add("error"); }
        };
        splash.release2();
        assertEquals(List.of("released"), events);
    }
}
