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
    public void theKeyValueStoreTakesOverThePreferencesFile() {
        Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        SharedPreferences old = com.obvavo.core.AndroidApplication.getApplication()
                .getSharedPreferences("feedKv", android.content.Context.MODE_PRIVATE);
        old.edit().putInt("k", 7).commit();
        assertEquals(7, MmkvStore.obtain("feedKv").getInt("k", -1));
        assertTrue(old.getAll().isEmpty());
    }
}
