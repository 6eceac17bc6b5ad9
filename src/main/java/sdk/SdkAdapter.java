package sdk;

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

/** An ad platform's SDK as the ad layer uses it: its start and the ad APIs it makes. */
public interface SdkAdapter {
    void acquisitionMotionEvent(MotionEvent motionEvent);

    boolean init(Context applicationContext, MapWrapper config);

    BaseAdApi createBannerAdApi(Activity mainActivity, MapWrapper adOptions, BannerAd bannerAd);

    void showBanner(Activity mainActivity);

    void closeBanner(Activity mainActivity);

    void showAd(Activity activity, String eventcode, boolean ready, AdType type, GravityEngineListener listener);

    BannerAdApi createFloatIconAdApi(Activity activity, MapWrapper config, FloatIconAd floatIconAd);

    NativeAdApi createNativeAdApi(Activity activity, MapWrapper config, NativeAdWrapper adWrapper);

    ApiReleasable createSplashAdApi(Activity activity, MapWrapper config, SplashAd splashAd);

    NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper config, NativeIconAdWrapper adWrapper);

    RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper config, RewardVideoAdWrapper adWrapper);

    InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper config, InterstitialAdWrapper adWrapper);

    SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper config, SelfRenderAdWrapper adWrapper);
}
