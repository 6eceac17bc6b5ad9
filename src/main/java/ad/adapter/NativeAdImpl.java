/*
 * Implements the native feed ad as one that never produces content: load and show hand
 * AdErrorCode.UNKNOWN to the ExtendedAdListener stored in an AdLayoutState, and the readiness and
 * visibility checks answer false. The state holder is created in the constructor and read back
 * through getAdInfo, which is the only way the methods reach the listener.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.NativeAdApi;
import ads.info.AdLayoutState;
import ads.tasks.GlideImageLoader;
import ads.tasks.NativeAdWrapper;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import ads.listener.ExtendedAdListener;

/**
 * @Description 信息流广告<br/>
 */
public final class NativeAdImpl extends GlideImageLoader
    implements NativeAdApi {

    public NativeAdImpl(Activity activity, final MapWrapper config,
                        NativeAdWrapper adWrapper) {
        // The AdLayoutState created here is the type getAdInfo later casts the inherited state to.
        super(activity, config, adWrapper, new AdLayoutState());
    }

    @Override
    public AdLayoutState getAdInfo() {
        // Keep this cast type equal to the holder passed in the constructor, or every listener
        // lookup fails.
        return (AdLayoutState) state;
    }

    @Override
    public void loadAd() {
        // The listener is optional; if callbacks.value is null the call ends without any report.
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void show() {
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        // show never renders; it only repeats the UNKNOWN report for a present listener.
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    /**
     * close reports UNKNOWN too, so listeners see an error for every operation.
     */
    @Override
    public void close() {
        // Uses the same ExtendedAdListener cast as loadAd and show, so the stored callback must be
        // of that type.
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        // Always false, matching a loadAd that never succeeds.
        return false;
    }

    @Override
    public boolean isShow() {
        // Always false because show never displays the ad.
        return false;
    }

    @Override
    public String getPlacementId() {
        // Placement id comes from ad_placement_id in the config, with an empty-string fallback.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // The null default means callers can receive a null AdType.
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
