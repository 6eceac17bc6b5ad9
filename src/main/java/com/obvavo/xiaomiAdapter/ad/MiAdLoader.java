package com.obvavo.xiaomiAdapter.ad;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import ad.adapter.AdSdkAdapter;
import ad.selfrender.ConfigurableBannerAd;
import ad.selfrender.FloatAdPresenter;
import ad.selfrender.FullScreenNativeAd;
import ad.selfrender.InterstitialAdPresenter;
import ad.selfrender.NativeSimpleAd;
import ad.selfrender.NativeVideoAdPresenter;
import ad.selfrender.SplashAdView;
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
import ads.banner.InterstitialTemplateAd;
import ads.banner.NativeAdController;
import ads.banner.NativeTemplateAd;
import banner.BannerAdImpl2;
import ads.xiaomi.XiaomiSplashAd;
import reward.video.RewardVideoAd2;

import app.ads.feed.FeedAdSession;
import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;

import sdk.GravityEngineListener;
import sdk.SdkAdapter;

/**
 * The adapter of the Xiaomi ad platform: it makes the mediation SDK's ad of each kind (banner,
 * template banner, native template, template interstitial, reward video, splash) for the game's
 * wrappers, and the self-rendered ads built on its feed ads (by ad
 * type and style); kinds it has no ad for get the no-op adapter's ads, which report UNKNOWN.
 */
public final class MiAdLoader implements SdkAdapter {
    /** The error domain of the errors the mediation SDK reports. */
    public static final int DOMAIN_XIAOMI = 1;

    private final AdSdkAdapter none = new AdSdkAdapter();

    /**
     * The mediation SDK's error as the ad layer's error: its code, its platform code and message.
     */
    public static AdErrorCode buildXiaomiAdapterError(int errorCode, String externalErrorCode, String errorMessage) {
        return new AdErrorCode(errorCode, errorMessage, DOMAIN_XIAOMI, externalErrorCode);
    }

    /**
     * How often one loaded feed ad may be shown ("mioAdMaximumEffectiveShowCount" setting, 1 when unset).
     */
    public static int readMioAdMaximumEffectiveShowCount(AdType type) {
        return Integer.parseInt(ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey("mioAdMaximumEffectiveShowCount", "1"));
    }

    /**
     * Whether this adapter has an ad of its own for the type.
     */
    public static Boolean b(AdType type) {
        return type == AdType.BANNER_AD || type == AdType.NATIVE_TEMPLATE_BANNER_AD || type == AdType.NATIVE_TEMPLATE_AD
                || type == AdType.NATIVE_TEMPLATE_INTERS_AD || type == AdType.INTERSTITIAL_AD || type == AdType.REWARD_VIDEO_AD;
    }

    private static AdType typeOf(MapWrapper config) {
        return config.opt("adType", null);
    }

    private static AdStyle styleOf(MapWrapper config) {
        return config.opt("adStyle", AdStyle.MULTI_STYLE);
    }

    @Override
    public boolean init(Context applicationContext, MapWrapper config) {
        return true;
    }

    @Override
    public void acquisitionMotionEvent(MotionEvent motionEvent) {
    }

    @Override
    public void showBanner(Activity activity) {
    }

    @Override
    public void closeBanner(Activity activity) {
    }

    @Override
    public void showAd(Activity activity, String eventCode, boolean ready, AdType type, GravityEngineListener listener) {
    }

    @Override
    public BaseAdApi createBannerAdApi(Activity activity, MapWrapper config, BannerAd bannerAd) {
        if (typeOf(config) == AdType.BANNER_AD) {
            return new BannerAdImpl2(activity, config, bannerAd);
        }
        if (typeOf(config) == AdType.NATIVE_TEMPLATE_BANNER_AD) {
            return new ads.banner.BannerAdImpl2(activity, config, bannerAd);
        }
        if (typeOf(config) == AdType.NATIVE_BANNER_AD) {
            AdStyle style = styleOf(config);
            // mode 0 the banner card, 1 the simple native card (V40), 2 the small native icon (V51)
            return new ConfigurableBannerAd(activity, config, bannerAd, style == AdStyle.V40 ? 1 : style == AdStyle.V51 ? 2 : 0);
        }
        return none.createBannerAdApi(activity, config, bannerAd);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adWrapper) {
        AdType type = typeOf(config);
        // template natives: style V25 (with its continue button) or the plain template container
        if (type == AdType.NATIVE_TEMPLATE_AD) {
            return styleOf(config) == AdStyle.V25
                    ? new NativeTemplateAd(activity, config, adWrapper) : new NativeAdController(activity, config, adWrapper);
        }
        if (type == AdType.NATIVE_AD || type == AdType.NATIVE_VIDEO_AD || type == AdType.NATIVE_AD_EX || type == AdType.NATIVE_VIDEO_AD_EX) {
            return styleOf(config) == AdStyle.V25
                    ? new FullScreenNativeAd(activity, config, adWrapper) : new NativeSimpleAd(activity, config, adWrapper);
        }
        return none.createNativeAdApi(activity, config, adWrapper);
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adWrapper) {
        AdType type = typeOf(config);
        // the platform's interstitial is the template one
        if (type == AdType.NATIVE_TEMPLATE_INTERS_AD || type == AdType.INTERSTITIAL_AD) {
            return new InterstitialTemplateAd(activity, config, adWrapper);
        }
        if (type == AdType.NATIVE_INTERS_AD || type == AdType.NATIVE_INTERS_VIDEO_AD) {
            return new InterstitialAdPresenter(activity, config, adWrapper);
        }
        return none.createInterstitialAdApi(activity, config, adWrapper);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adWrapper) {
        return new RewardVideoAd2(activity, config, adWrapper);
    }

    @Override
    public ApiReleasable createSplashAdApi(Activity activity, MapWrapper config, SplashAd splashAd) {
        // a native ad as the splash
        if (typeOf(config) == AdType.NATIVE_AD) {
            return new SplashAdView(activity, config, splashAd);
        }
        return new XiaomiSplashAd(activity, config, splashAd);
    }

    @Override
    public BannerAdApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAd floatIconAd) {
        return new FloatAdPresenter(activity, config, floatIconAd);
    }

    @Override
    public NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adWrapper) {
        return new NativeVideoAdPresenter(activity, config, adWrapper);
    }

    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adWrapper) {
        return new FeedAdSession(activity, config, adWrapper);
    }
}
