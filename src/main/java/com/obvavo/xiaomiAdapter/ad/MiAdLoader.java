package com.obvavo.xiaomiAdapter.ad;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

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
import ads.xiaomi.XiaomiSplashAd;
import reward.video.RewardVideoAd2;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;

import sdk.GravityEngineListener;
import sdk.SdkAdapter;

/**
 * The adapter of the Xiaomi ad platform: it makes the mediation SDK's ad of each kind (reward
 * video, splash) for the game's wrappers; kinds it has no ad for get the no-op adapter's ads,
 * which report UNKNOWN.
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
        return type == AdType.REWARD_VIDEO_AD;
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
        return none.createBannerAdApi(activity, config, bannerAd);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adWrapper) {
        return none.createNativeAdApi(activity, config, adWrapper);
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adWrapper) {
        return none.createInterstitialAdApi(activity, config, adWrapper);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adWrapper) {
        return new RewardVideoAd2(activity, config, adWrapper);
    }

    @Override
    public ApiReleasable createSplashAdApi(Activity activity, MapWrapper config, SplashAd splashAd) {
        return new XiaomiSplashAd(activity, config, splashAd);
    }

    @Override
    public BannerAdApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAd floatIconAd) {
        return none.createFloatIconAdApi(activity, config, floatIconAd);
    }

    @Override
    public NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adWrapper) {
        return none.createNativeIconAdApi(activity, config, adWrapper);
    }

    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adWrapper) {
        return none.createSelfRenderAdApi(activity, config, adWrapper);
    }
}
