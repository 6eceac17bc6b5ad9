/*
 * Acts as the single SdkAdapter entry point, turning each request for an ad format into a new
 * implementation object from this package. Every create method builds a fresh instance per call
 * and passes the activity, config map and task wrapper straight through, so each returned object
 * holds those references for its lifetime. The remaining hooks keep no state: motion events,
 * banner show and close, and showAd do nothing, and init returns false. Callers therefore work
 * through the returned API objects, whose registered listeners receive the outcome of each
 * operation.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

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

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import sdk.GravityEngineListener;
import sdk.SdkAdapter;

/**
 * @Description 广告单一入口的适配器实现
 */
public final class AdSdkAdapter implements SdkAdapter {

    /**
     * The event is dropped; no field records it, so nothing later in this adapter can read it.
     */
    @Override
    public void acquisitionMotionEvent(MotionEvent motionEvent) {
        // do nothing
    }

    @Override
    public boolean init(Context applicationContext, MapWrapper config) {
        // Returns false without reading the context or config, and none of the create methods
        // below depend on anything set up here.
        return false;
    }

    @Override
    public BaseAdApi createBannerAdApi(Activity mainActivity, MapWrapper adOptions, BannerAd bannerAd) {
        // Unlike the float-icon factory, which returns BannerAdApi, the banner factory hands its
        // object back typed only as BaseAdApi.
        return new BannerAdImpl2(mainActivity, adOptions, bannerAd);
    }

    @Override
    public void showBanner(Activity mainActivity) {
        // do nothing
    }

    @Override
    public void closeBanner(Activity mainActivity) {
        // do nothing
    }

    /**
     * The readiness flag, ad type and listener are all ignored, so a listener passed here is never
     * called back.
     */
    @Override
    public void showAd(Activity activity, String eventcode, boolean ready, AdType type, GravityEngineListener listener) {
        // do nothing
    }

    @Override
    public BannerAdApi createFloatIconAdApi(Activity activity, MapWrapper config,
                                            FloatIconAd floatIconAd) {
        // Float icons are returned as BannerAdApi rather than a float-icon-specific type.
        return new FloatIconAdImpl(activity, config, floatIconAd);
    }

    @Override
    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper config,
                                         NativeAdWrapper adWrapper) {
        return new NativeAdImpl(activity, config, adWrapper);
    }

    @Override
    public ApiReleasable createSplashAdApi(Activity activity, MapWrapper config, SplashAd splashAd) {
        // Splash ads are returned as ApiReleasable, whose release2 is the one action SplashAdImpl
        // performs beyond placement and type lookups.
        return new SplashAdImpl(activity, config, splashAd);
    }

    @Override
    public NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper MapWrapper,
                                                 NativeIconAdWrapper adWrapper) {
        return new NativeIconAdImpl(activity, MapWrapper, adWrapper);
    }

    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper config,
                                                   RewardVideoAdWrapper adWrapper) {
        // Each call yields a new reward-video object, so separate requests never share listener
        // state.
        return new RewardVideoAdImpl2(activity, config, adWrapper);
    }

    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper config,
                                                     InterstitialAdWrapper adWrapper) {
        // A new interstitial object per call, wrapping the given adWrapper and config.
        return new InterstitialAdImpl2(activity, config, adWrapper);
    }

    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper config,
                                                 SelfRenderAdWrapper adWrapper) {
        // A new self-render object per call; its tracker holder is created fresh with it.
        return new SelfRenderAdImpl(activity, config, adWrapper);
    }
}
