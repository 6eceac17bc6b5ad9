package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.tasks.Ad;
import ads.tasks.RewardVideoAdWrapper;
import app.ads.loader.BaseRewardAdListener;

import com.obvavo.ads.AdType;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import event.EventListener;
import report.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A reward video through the registry and the Xiaomi adapter: load, show (hide, the callers'
 * naming), the reward reported once, c_Video on completion; a load without a placement fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final EventListener spy = new EventListener() {
        public void onEvent(String event) { events.add(event); }
        public void onEvent(String event, String result) { }
        public void onEvent(String event, int code, String message, int domain, String detail) { events.add("error " + code); }
        public void onEventObject(String event, MapWrapper data) { }
    };

    @After
    public void unregister() {
        EventReporter.getInstance().unregister(spy);
    }

    private RewardVideoAdWrapper reward(Activity game, String placement, List<String> heard) {
        RewardVideoAdWrapper ad = new RewardVideoAdWrapper(game, new MapWrapper()
                .put("ad_placement_id", placement).put("adType", AdType.REWARD_VIDEO_AD));
        ad.rewardVideoAdApi.getAdInfo().callbacks.value = new BaseRewardAdListener() {
            @Override public void onAdLoaded(Ad a) { heard.add("loaded"); }
            @Override public void onAdPresented(Ad a) { super.onAdPresented(a); heard.add("reward"); }
            @Override public void onAdClosed(Ad a) { heard.add("closed"); }
            @Override public void onError(Ad a, AdErrorCode code) { super.onError(a, code); heard.add("error"); }
        };
        return ad;
    }

    @Test
    public void loadShowRewardOnceAndReportCompletion() {
        EventReporter.getInstance().register(spy);
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        RewardVideoAdWrapper ad = reward(game, "reward-1", heard);
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);
        assertTrue(ad.isReady());

        ad.hide();
        ViewGroup content = game.findViewById(android.R.id.content);
        View video = content.getChildAt(content.getChildCount() - 1);
        assertFalse(ad.isReady());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "reward"), heard);
        video.findViewWithTag("close").performClick();
        assertEquals(List.of("loaded", "reward", "closed"), heard);
        assertEquals(1, events.stream().filter("c_Video"::equals).count());
        assertEquals(1, events.stream().filter("earn_reward"::equals).count());
    }

    @Test
    public void loadWithoutPlacementFails() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        RewardVideoAdWrapper ad = reward(game, "", heard);
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("error"), heard);
        assertFalse(ad.isReady());
    }
}
