package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.tasks.Ad;
import app.ads.loader.AdContainerHelper;
import app.ads.loader.BaseBannerListener;
import app.ads.loader.ReportingAdListener;
import ads.listener.ExtendedAdListener;
import ads.tasks.InterstitialAdWrapper;
import ads.tasks.NativeAdWrapper;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import event.EventListener;
import report.EventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Xiaomi template and banner ads through the registry: loaded, placed, shown, clicked and
 * closed as the code times it, shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateAdsTest {
    private final List<String> events = new ArrayList<>();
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

    private static View find(View root, String tag) {
        View found = root.findViewWithTag(tag);
        assertNotNull("no " + tag + " view", found);
        return found;
    }

    private BannerAd banner(Activity game, AdType type, List<String> heard) {
        BannerAd ad = new BannerAd(game, new MapWrapper().put("ad_placement_id", "banner-1").put("adType", type));
        ad.getAdInfo().callbacks.value = new BaseBannerListener() {
            @Override public void onAdDismissed(Ad a) { heard.add("dismissed"); }
            @Override public void onAdLoaded(Ad a) { heard.add("loaded"); }
            @Override public void onError(Ad a, AdErrorCode code) { heard.add("error " + code.code); }
        };
        AdContainerHelper.getBannerContainer(game).addView(ad);
        return ad;
    }

    @Test
    public void templateBannerShowsClosesAfterAClickAndShowsAgain() {
        EventReporter.getInstance().register(spy);
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        BannerAd ad = banner(game, AdType.NATIVE_TEMPLATE_BANNER_AD, heard);
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);
        View close = find(ad, "close");
        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
        assertTrue(events.contains("c_Banner"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "dismissed"), heard);

        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "dismissed", "loaded"), heard);
        find(ad, "close");
    }

    @Test
    public void miBannerShowsAndClosesWhenDismissed() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        BannerAd ad = banner(game, AdType.BANNER_AD, heard);
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);
        find(ad, "close").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "dismissed"), heard);
    }

    @Test
    public void nativeTemplateShowsOnCloseAndGoesWhenDismissed() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        NativeAdWrapper ad = new NativeAdWrapper(game, new MapWrapper().put("ad_placement_id", "tnative-1")
                .put("adType", AdType.NATIVE_TEMPLATE_AD));
        ad.getAdInfo().callbacks.value = new ExtendedAdListener() {
            public void onAdDismissed(Ad a) { heard.add("dismissed"); }
            public void onDisplayed(Ad a) { heard.add("displayed"); }
            public void onAdLoaded(Ad a) { heard.add("loaded"); }
            public void onAdClicked(Ad a) { heard.add("clicked"); }
            public void onError(Ad a, AdErrorCode code) { heard.add("error " + code.code); }
        };
        assertTrue(!ad.isShow());
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);
        ad.close();
        ShadowLooper.idleMainLooper();
        assertTrue(ad.isShow());
        View container = game.findViewById(com.obvavo.ads.R.id.obvavo_native_express_ad_container);
        find(container, "close").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "displayed", "dismissed"), heard);
        assertTrue(!ad.isShow());
    }

    @Test
    public void templateInterstitialShowsFullScreenAndClosesAfterAClick() {
        EventReporter.getInstance().register(spy);
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        InterstitialAdWrapper ad = new InterstitialAdWrapper(game, new MapWrapper().put("ad_placement_id", "tinters-1")
                .put("adType", AdType.NATIVE_TEMPLATE_INTERS_AD));
        ad.getAdInfo().callbacks.value = new ReportingAdListener() {
            @Override public void onAdLoaded(Ad a) { heard.add("loaded"); }
            @Override public void onDismissed(Ad a) { super.onDismissed(a); heard.add("dismissed"); }
            @Override public void onDisplayed(Ad a) { super.onDisplayed(a); heard.add("displayed"); }
        };
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded"), heard);
        ad.hide();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "displayed"), heard);
        ViewGroup full = game.findViewById(com.obvavo.ads.R.id.obvavo_native_inters_ad_container);
        View close = find(full, "close");
        ((ViewGroup) close.getParent()).getChildAt(0).performClick();
        assertTrue(events.contains("c_Interstitial"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(List.of("loaded", "displayed", "dismissed"), heard);
        assertTrue(!ad.api.isShow());
    }

    @Test
    public void v25NativeTemplateGoesWithItsContinueButton() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        NativeAdWrapper ad = new NativeAdWrapper(game, new MapWrapper().put("ad_placement_id", "tnative-2")
                .put("adType", AdType.NATIVE_TEMPLATE_AD).put("adStyle", com.obvavo.ads.AdStyle.V25));
        ad.getAdInfo().callbacks.value = new ExtendedAdListener() {
            public void onAdDismissed(Ad a) { heard.add("dismissed"); }
            public void onDisplayed(Ad a) { heard.add("displayed"); }
            public void onAdLoaded(Ad a) { heard.add("loaded"); }
            public void onAdClicked(Ad a) { heard.add("clicked"); }
            public void onError(Ad a, AdErrorCode code) { heard.add("error " + code.code); }
        };
        ad.loadAd();
        ShadowLooper.idleMainLooper();
        ad.close();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "displayed"), heard);
        game.findViewById(com.obvavo.ads.R.id.btn_continue).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("loaded", "displayed", "dismissed"), heard);
    }
}
