/*
 * Implements the reward video as one that never loads: loadAd and hide pass AdErrorCode.UNKNOWN to
 * the AdEventListener held in an AdStateHolderF, and isReady always answers false, so no reward
 * path is ever reached from this class. Config lookups supply the placement id and ad type.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.RewardVideoAdApi;
import ads.info.AdStateHolderF;
import ads.tasks.GlideImageLoader;
import ads.tasks.RewardVideoAdWrapper;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import ads.listener.AdEventListener;

/**
 * @Description 激励视频<br/>
 */
public final class RewardVideoAdImpl2 extends GlideImageLoader implements RewardVideoAdApi {

    public RewardVideoAdImpl2(Activity activity, MapWrapper config,
                              RewardVideoAdWrapper rewardVideoAd) {
        // The AdStateHolderF built here is the type getAdInfo depends on.
        super(activity, config, rewardVideoAd, new AdStateHolderF());
    }

    @Override
    public AdStateHolderF getAdInfo() {
        // Must match the holder passed to the superclass, or this cast throws.
        return (AdStateHolderF) state;
    }

    @Override
    public void loadAd() {
        // The stored callback is cast to AdEventListener, so a listener of another type would fail
        // here.
        AdEventListener adEventListener = (AdEventListener) getAdInfo().callbacks.value;
        if (adEventListener != null) {
            adEventListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void hide() {
        AdEventListener adEventListener = (AdEventListener) getAdInfo().callbacks.value;
        // hide reports the same UNKNOWN error as loadAd, with no separate close callback.
        if (adEventListener != null) {
            adEventListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        // Always false, so callers gating playback on readiness never start a video.
        return false;
    }

    @Override
    public String getPlacementId() {
        // Placement id under ad_placement_id, falling back to an empty string.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Returns null when the config has no adType entry.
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
