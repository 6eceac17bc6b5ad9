package ads.report;

import android.app.Activity;

import ad.adapter.AdSdkAdapter;
import ads.api.ApiReleasable;
import ads.api.BannerAdApi;
import ads.api.BaseAdApi;
import ads.api.InterstitialAdApi;
import ads.api.NativeAdApi;
import ads.api.NativeIconAdApi;
import ads.api.RewardVideoAdApi;
import ads.api.SelfRenderAdApi;
import ads.tasks.FloatIconAd;
import ads.tasks.InterstitialAdWrapper;
import ads.tasks.NativeAdWrapper;
import ads.tasks.NativeIconAdWrapper;
import ads.tasks.RewardVideoAdWrapper;
import ads.tasks.SelfRenderAdWrapper;
import ads.tasks.SplashAd;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import sdk.SdkAdapter;

/**
 * Makes the ad APIs behind the game's ad wrappers through the ad platform's SDK adapter. The
 * adapter of the first commit (AdSdkAdapter) is the only one there is.
 */
public final class AdEventReporter {
    private static AdEventReporter instance;

    public final SdkAdapter adapter;

    private AdEventReporter(SdkAdapter adapter) {
        this.adapter = adapter;
    }

    public static synchronized AdEventReporter getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdEventReporter(new AdSdkAdapter());
        }
        return instance;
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
