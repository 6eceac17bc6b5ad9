/*
 * Implements the floating icon as an ad that never becomes available: load, show and hide each
 * report AdErrorCode.UNKNOWN to the listener held in the shared AdStateHolderB, and the readiness
 * and visibility queries always answer false. Placement id and ad type are read from the config
 * map handed in at construction.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.BannerAdApi;
import ads.info.AdStateHolderB;
import ads.tasks.FloatIconAd;
import ads.tasks.GlideImageLoader;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import app.ads.loader.BaseAdListener;
import errors.AdErrorCode;

/**
 * @Description 浮动按钮实现
 */
public final class FloatIconAdImpl extends GlideImageLoader
        implements BannerAdApi {

    public FloatIconAdImpl(Activity activity, MapWrapper config,
                           FloatIconAd floatIconAd) {
        super(activity, config, floatIconAd, new AdStateHolderB());
    }

    @Override
    public AdStateHolderB getAdInfo() {
        // Safe to narrow only because the constructor passes an AdStateHolderB to the superclass;
        // the two types must change together.
        return (AdStateHolderB) state;
    }

    @Override
    public void loadAd() {
        // The listener is read fresh from callbacks.value on each call, so one registered after
        // construction still receives the error.
        BaseAdListener bannerAdListener = (BaseAdListener) getAdInfo().callbacks.value;
        if (bannerAdListener != null) {
            bannerAdListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void show() {
        // show never displays anything; it only repeats the UNKNOWN report when a listener is
        // present.
        BaseAdListener bannerAdListener = (BaseAdListener) getAdInfo().callbacks.value;
        if (bannerAdListener != null) {
            bannerAdListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void hide() {
        // Even hide reports an error, so a listener sees UNKNOWN for all three operations,
        // including ones that change no visible state.
        BaseAdListener bannerAdListener = (BaseAdListener) getAdInfo().callbacks.value;
        if (bannerAdListener != null) {
            bannerAdListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        // Constant false, consistent with loadAd never producing an ad.
        return false;
    }

    @Override
    public boolean isShow() {
        // Constant false, since show never puts the icon on screen.
        return false;
    }

    @Override
    public String getPlacementId() {
        // Reads ad_placement_id from the config, defaulting to an empty string.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Null is the default here, so a missing adType key yields null.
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
