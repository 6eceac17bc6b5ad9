package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.R;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;

import java.util.ArrayList;
import java.util.List;

import ads.listener.ExtendedAdListener;
import ads.tasks.Ad;
import ads.tasks.NativeAdWrapper;
import adcore.MmkvStore;
import errors.AdErrorCode;
import weights.WeightedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    /** The game's listener: records the events in order. */
    static final class Events implements ExtendedAdListener {
        final List<String> list = new ArrayList<>();

        @Override public void onAdLoaded(Ad ad) { list.add("loaded"); }
        @Override public void onAdClicked(Ad ad) { list.add("clicked"); }
        @Override public void onError(Ad ad, AdErrorCode error) { list.add("error " + error.code); }
        @Override public void onAdDismissed(Ad ad) { list.add("dismissed"); }
        @Override public void onDisplayed(Ad ad) { list.add("displayed"); }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NativeAdWrapper nativeAd(GameCoreActivity game, MapWrapper config, Events events) {
        NativeAdWrapper ad = new NativeAdWrapper(game, config);
        ad.getAdInfo().callbacks.value = events;
        ad.loadAd();
        idle();
        return ad;
    }

    private static MapWrapper config(String placement) {
        return new MapWrapper().put("adType", AdType.NATIVE_AD).put("ad_placement_id", placement).put("adStyle", AdStyle.V25);
    }

    @Test
    public void nativeFeedAdLoadsOnceShowsItsTextsAndTheCloseViewUsesItUp() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        Events events = new Events();
        NativeAdWrapper ad = nativeAd(game, config("feed-1"), events);
        assertEquals(List.of("loaded"), events.list); // one load: one answer
        assertTrue(ad.isReady());

        ad.close(); // puts it on screen (the callers' naming)
        idle();
        View card = game.findViewById(R.id.obvavo_native_express_ad_container);
        assertNotNull(card.findViewById(R.id.native_title));
        assertFalse(((TextView) card.findViewById(R.id.native_title)).getText().toString().isEmpty());
        assertEquals(View.VISIBLE, card.findViewById(R.id.mis_touch_correct).getVisibility());
        assertEquals(List.of("loaded", "displayed"), events.list);
        assertFalse(ad.isReady()); // shown as often as the settings allow (once)

        card.findViewById(R.id.native_close).performClick();
        assertEquals(List.of("loaded", "displayed", "dismissed"), events.list);
        assertFalse(ad.isShow());
    }

    @Test
    public void aClickStrategyGroupThatWeighsNothingLeavesTheWholeCardClickable() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        Events events = new Events();
        MapWrapper config = config("feed-4").put("adClickStrategyGroup", List.of(new WeightedItem(2, 0), new WeightedItem(3, 0)));
        NativeAdWrapper ad = nativeAd(game, config, events);
        ad.close();
        idle();
        assertEquals(List.of("loaded", "displayed"), events.list);
        View title = game.findViewById(R.id.obvavo_native_express_ad_container).findViewById(R.id.native_title);
        ((View) title.getParent().getParent()).performClick(); // the card itself (strategy 1)
        assertEquals(List.of("loaded", "displayed", "clicked"), events.list);
    }

    @Test
    public void aShowBeforeTheLoadReportsNotReady() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        Events events = new Events();
        NativeAdWrapper ad = new NativeAdWrapper(game, config("feed-2"));
        ad.getAdInfo().callbacks.value = events;
        ad.close();
        assertEquals(List.of("error " + AdErrorCode.NOT_READY.code), events.list);
    }

    @Test
    public void aPlacementAlwaysMisTouchedHidesTheCloseControls() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        NativeAdWrapper ad = nativeAd(game, config("feed-3").put("misTouch", 100), new Events());
        ad.close();
        View card = game.findViewById(R.id.obvavo_native_express_ad_container);
        assertEquals(View.GONE, card.findViewById(R.id.mis_touch_correct).getVisibility());
        assertFalse(card.findViewById(R.id.native_close).isClickable());
        assertTrue(ad.isShow());
    }

    @Test
    public void theSplashCountsDownFromItsTimeOutAndEnds() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ads.tasks.SplashAd splash = new ads.tasks.SplashAd(game,
                new MapWrapper().put("adType", AdType.NATIVE_AD).put("ad_placement_id", "feed-splash").put("ad_time_out_key", 3000));
        splash.getAdInfo().callbacks.value = new ads.listener.DisplayAdListener() {
            @Override public void onAdLoaded(Ad ad) { events.add("loaded"); }
            @Override public void onAdClicked(Ad ad) { events.add("clicked"); }
            @Override public void onError(Ad ad, AdErrorCode error) { events.add("error " + error.code); }
            @Override public void onDismissed(Ad ad) { events.add("dismissed"); }
            @Override public void onDisplayed(Ad ad) { events.add("displayed"); }
            @Override public void onReleaseSucceeded(Ad ad) { events.add("released"); }
        };
        splash.loadAd();
        idle();
        splash.release2();
        TextView skip = game.findViewById(R.id.native_splash_close);
        assertEquals(game.getString(R.string.jump, 3), skip.getText().toString());
        assertEquals(List.of("loaded", "displayed"), events);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(List.of("loaded", "displayed", "dismissed"), events);
        assertEquals(null, game.findViewById(R.id.native_splash_close));
    }

    @Test
    public void theFloatIconDocksToTheEdgeThenAtFourFifthsOfItsParentsWidth() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ads.tasks.FloatIconAd icon = new ads.tasks.FloatIconAd(game,
                new MapWrapper().put("adType", AdType.FLOAT_AD).put("ad_placement_id", "feed-float"));
        icon.getAdInfo().callbacks.value = new app.ads.loader.BaseAdListener() {
            @Override public void onAdLoaded(Ad ad) { events.add("loaded"); }
            @Override public void onError(Ad ad, AdErrorCode error) { events.add("error " + error.code); }
        };
        icon.loadAd();
        idle();
        icon.hide(); // puts it on screen (the callers' naming)
        idle();
        assertTrue(icon.isShow());
        android.view.ViewGroup host = game.findViewById(R.id.obvavo_ad_container);
        com.obvavo.core.view.FloatContainer floating = (com.obvavo.core.view.FloatContainer) host.getChildAt(host.getChildCount() - 1);
        int side = (int) (0.2f * Math.min(host.getWidth(), host.getHeight()));
        assertEquals(side, floating.getWidth());
        assertEquals(floating.parentWidth - side, floating.getX(), 0.5f); // docked to the right edge after its first layout
        icon.hide();
        assertEquals(List.of("loaded", "error " + AdErrorCode.NOT_READY.code), events); // used up by its one show

        icon.show(); // takes it down (the callers' naming)
        icon.loadAd();
        idle();
        icon.hide();
        assertEquals(floating.parentWidth * 0.8f, floating.getX(), 0.5f);
    }

    @Test
    public void theSmallIconAdClicksItselfAndGoesWhenTheCloseIsAMisTouch() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        com.obvavo.ads.BannerAd banner = new com.obvavo.ads.BannerAd(game, new MapWrapper().put("adType", AdType.NATIVE_BANNER_AD)
                .put("adStyle", AdStyle.V51).put("ad_placement_id", "feed-icon").put("misTouch", 100));
        ((android.view.ViewGroup) game.findViewById(android.R.id.content)).addView(banner);
        banner.getAdInfo().callbacks.value = new app.ads.loader.BaseBannerListener() {
            @Override public void onAdLoaded(Ad ad) { events.add("loaded"); }
            @Override public void onError(Ad ad, AdErrorCode error) { events.add("error " + error.code); }
            @Override public void onAdDismissed(Ad ad) { events.add("dismissed"); }
        };
        banner.loadAd();
        idle();
        assertEquals(List.of("loaded"), events);
        assertEquals(1, banner.getChildCount());
        assertEquals(50, banner.getChildAt(0).getLayoutParams().width);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(List.of("loaded", "dismissed"), events);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void theInterstitialShowsItsCardInTheInterstitialContainer() {
        GameCoreActivity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        ads.tasks.InterstitialAdWrapper inters = new ads.tasks.InterstitialAdWrapper(game,
                new MapWrapper().put("adType", AdType.NATIVE_INTERS_AD).put("ad_placement_id", "feed-inters"));
        inters.getAdInfo().callbacks.value = new app.ads.loader.ReportingAdListener() {
            @Override public void onAdLoaded(Ad ad) { events.add("loaded"); }
            @Override public void onDisplayed(Ad ad) { events.add("displayed"); }
            @Override public void onDismissed(Ad ad) { events.add("dismissed"); }
            @Override public void onError(Ad ad, AdErrorCode error) { events.add("error " + error.code); }
        };
        inters.loadAd();
        idle();
        inters.hide(); // puts it on screen (the callers' naming)
        View frame = game.findViewById(R.id.obvavo_native_inters_ad_container);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertNotNull(frame.findViewById(R.id.native_inters_title));
        assertEquals(List.of("loaded", "displayed"), events);
        frame.findViewById(R.id.native_inters_close).performClick();
        assertEquals(List.of("loaded", "displayed", "dismissed"), events);
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void theKeyValueStoreTakesOverThePreferencesFile() {
        Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        SharedPreferences old = com.obvavo.core.AndroidApplication.getApplication()
                .getSharedPreferences("feedKv", android.content.Context.MODE_PRIVATE);
        old.edit().putInt("k", 7).commit();
        assertEquals(7, MmkvStore.obtain("feedKv").getInt("k", -1));
        assertTrue(old.getAll().isEmpty());
    }
}
