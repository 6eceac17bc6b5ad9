/*
 * Implements the interstitial format as an ad that never loads: loadAd and hide pass
 * AdErrorCode.UNKNOWN to the ReportingAdListener held in an AdStateHolderC, if one is set. Unlike
 * the sibling classes, the mistouch methods here do nothing and answer false instead of throwing,
 * and there is no show override in this class.
 */
package ad.adapter;

import android.app.Activity;

import ads.info.AdStateHolderC;
import ads.tasks.GlideImageLoader;
import ads.tasks.InterstitialAdWrapper;
import ads.api.InterstitialAdApi;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import app.ads.loader.ReportingAdListener;
import errors.AdErrorCode;

/**
 * @Description 插屏广告实现
 */
public final class InterstitialAdImpl2 extends GlideImageLoader implements InterstitialAdApi {
    public InterstitialAdImpl2(Activity activity, MapWrapper config,
                               InterstitialAdWrapper adWrapper) {
        super(activity, config, adWrapper, new AdStateHolderC());
    }

    @Override
    public AdStateHolderC getAdInfo() {
        // Matches the AdStateHolderC created in the constructor; a different holder type would
        // make this cast fail.
        return (AdStateHolderC) state;
    }

    @Override
    public void loadAd() {
        // With no listener stored the call has no effect at all.
        ReportingAdListener adListener = (ReportingAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void hide() {
        // hide reports the same UNKNOWN error as loadAd rather than a close event.
        ReportingAdListener adListener = (ReportingAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        // Always false, so callers checking readiness before showing will never proceed.
        return false;
    }

    @Override
    public boolean isShow() {
        return false;
    }

    @Override
    public void performMisTouch() {
    }

    @Override
    public boolean getMisTouch() {
        // Returns false where the other implementations throw, so callers may query it here
        // without an exception.
        return false;
    }

    @Override
    public String getPlacementId() {
        // The placement id is looked up under ad_placement_id with an empty-string default.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Passing null as the default means a missing adType entry comes back as null.
        return config.opt("adType", null);
    }
}
