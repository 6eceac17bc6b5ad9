/*
 * Implements the banner format as a loader that never delivers an ad: loading or showing only
 * reports AdErrorCode.UNKNOWN to whatever banner listener sits in the state holder's callbacks.
 * The constructor supplies an AdStateHolderA, which is what lets getAdInfo narrow the inherited
 * state back to that type.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.BaseAdApi;
import ads.info.AdStateHolderA;
import ads.tasks.GlideImageLoader;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;

import app.ads.loader.BaseBannerListener;
import errors.AdErrorCode;

/**
 * @Description 横幅广告实现
 */
public final class BannerAdImpl2 extends GlideImageLoader implements BaseAdApi {

    public BannerAdImpl2(Activity activity, MapWrapper adOptions,
                         BannerAd bannerAd) {
        super(activity, adOptions, bannerAd, new AdStateHolderA());
    }

    @Override
    public AdStateHolderA getAdInfo() {
        // The constructor passes a new AdStateHolderA to the superclass, so this cast must stay in
        // step with that argument.
        return (AdStateHolderA) state;
    }

    @Override
    public void loadAd() {
        BaseBannerListener bannerAdListener = (BaseBannerListener) getAdInfo().callbacks.value;
        // A listener is optional: with none registered the call returns silently, with one it
        // receives UNKNOWN instead of a loaded banner.
        if (bannerAdListener != null) {
            bannerAdListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void show() {
        // show reports the same UNKNOWN code as loadAd, so a listener cannot tell the two calls
        // apart by error code.
        BaseBannerListener bannerAdListener = (BaseBannerListener) getAdInfo().callbacks.value;
        if (bannerAdListener != null) {
            bannerAdListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public String getPlacementId() {
        // Placement id comes from the config map under ad_placement_id, with an empty-string
        // default passed to opt.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Passes null as the default, so callers must cope with a null AdType when the key is
        // absent.
        return config.opt("adType", null);
    }

    @Override
    public void performMisTouch() {
        throw null;
    }

    @Override
    public boolean getMisTouch() {
        throw null;
    }
}
