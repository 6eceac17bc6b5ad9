package ads.report;

import android.app.Activity;
import android.util.Log;

import ad.adapter.AdSdkAdapter;
import ads.api.ApiReleasable;
import ads.api.BannerAdApi;
import ads.api.BaseAdApi;
import ads.api.InterstitialAdApi;
import ads.api.NativeAdApi;
import ads.api.NativeIconAdApi;
import ads.api.RewardVideoAdApi;
import ads.api.SelfRenderAdApi;
import ads.tasks.Ad;
import ads.tasks.FloatIconAd;
import ads.tasks.InterstitialAdWrapper;
import ads.tasks.NativeAdWrapper;
import ads.tasks.NativeIconAdWrapper;
import ads.tasks.RewardVideoAdWrapper;
import ads.tasks.SelfRenderAdWrapper;
import ads.tasks.SplashAd;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.AndroidApplication;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;

import sdk.SdkAdapter;
import util.ValueHolder;

/**
 * The ad platforms' registry: the adapter of the platform the app ships with
 * (AndroidApplication.queryAdPlatform) makes each ad the game's wrappers ask for. It also logs the
 * platform ads' events (report).
 */
public final class AdEventReporter {
    private static final String TAG = "AdEventReporter";
    private static final String[] EVENTS = {"", "error", "loaded", "shown", "clicked", "dismissed"};
    private static AdEventReporter instance;

    public final SdkAdapter adapter;

    private AdEventReporter(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The registry of the app's platform; its adapter is set up with the application on first use.
     */
    public static synchronized AdEventReporter getInstance(Activity activity) {
        if (instance == null) {
            AdPlatformType platform = AndroidApplication.queryAdPlatform();
            SdkAdapter adapter = platform == AdPlatformType.XIAOMI ? new MiAdLoader() : new AdSdkAdapter();
            adapter.init(activity.getApplicationContext(), new MapWrapper());
            instance = new AdEventReporter(adapter);
        }
        return instance;
    }

    /**
     * Logs a platform ad's event (1 error, 2 loaded, 3 shown, 4 clicked, 5 dismissed) with the ad and
     * the SDK object it came from.
     */
    public static void report(int event, Ad ad, ValueHolder sdkHolder) {
        String name = event > 0 && event < EVENTS.length ? EVENTS[event] : String.valueOf(event);
        Object sdkAd = sdkHolder == null ? null : sdkHolder.value;
        Log.i(TAG, "ad " + name + ": " + (ad == null ? null : ad.getAdType()) + " " + (ad == null ? null : ad.getPlacementId())
                + (sdkAd == null ? "" : " (" + sdkAd.getClass().getSimpleName() + ")"));
    }

    public BaseAdApi createBannerAdApi(Activity activity, MapWrapper config, BannerAd bannerAd) {
        return adapter.createBannerAdApi(activity, config, bannerAd);
    }

    public BannerAdApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAd floatIconAd) {
        return adapter.createFloatIconAdApi(activity, config, floatIconAd);
    }

    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adWrapper) {
        return adapter.createNativeAdApi(activity, config, adWrapper);
    }

    public ApiReleasable createSplashAdApi(Activity activity, MapWrapper config, SplashAd splashAd) {
        return adapter.createSplashAdApi(activity, config, splashAd);
    }

    public NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adWrapper) {
        return adapter.createNativeIconAdApi(activity, config, adWrapper);
    }

    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adWrapper) {
        return adapter.createRewardVideoAdApi(activity, config, adWrapper);
    }

    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adWrapper) {
        return adapter.createInterstitialAdApi(activity, config, adWrapper);
    }

    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adWrapper) {
        return adapter.createSelfRenderAdApi(activity, config, adWrapper);
    }
}
