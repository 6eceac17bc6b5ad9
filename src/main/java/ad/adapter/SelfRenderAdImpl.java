/*
 * Implements the self-rendered ad as one that never loads: loadAd hands AdErrorCode.UNKNOWN to the
 * AdListener in the AdStateHolderG when its callbacks holder has a value. Beside that state, each
 * instance owns a ValueHolder returned as its ad tracker, and isReady always answers false.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.SelfRenderAdApi;
import ads.info.AdStateHolderG;
import ads.tasks.GlideImageLoader;
import ads.tasks.SelfRenderAdWrapper;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import util.ValueHolder;
import ads.listener.AdListener;

/**
 * @Description 自渲染广告
 */
public final class SelfRenderAdImpl extends GlideImageLoader implements SelfRenderAdApi {
    /**
     * A fresh AdStateHolderG is passed here, and getAdConfig casts to that type.
     */
    public SelfRenderAdImpl(Activity activity, MapWrapper mapWrapper,
                            SelfRenderAdWrapper selfRenderAdWrapper) {
        super(activity, mapWrapper, selfRenderAdWrapper, new AdStateHolderG());
    }

    @Override
    public AdStateHolderG getAdConfig() {
        // Named getAdConfig here rather than getAdInfo, but it narrows the same inherited state
        // field.
        return (AdStateHolderG) state;
    }

    /**
     * Created once per instance and never replaced, so getAdTracker returns the same holder on
     * every call.
     */
    public final ValueHolder dispatcher = new ValueHolder();

    @Override
    public final ValueHolder getAdTracker() {
        // Callers get the live holder itself, so anything they store in it is visible to other
        // holders of this reference.
        return dispatcher;
    }

    @Override
    public boolean isReady() {
        // Always false, in step with a loadAd that only reports an error.
        return false;
    }

    @Override
    public String getPlacementId() {
        // Placement id comes from ad_placement_id with an empty-string default.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // The null default means a missing adType key gives null.
        return config.opt("adType", null);
    }

    @Override
    public void loadAd() {
        // ifPresent replaces the explicit null check used in the sibling classes; the lambda runs
        // only when a listener is stored.
        getAdConfig().callbacks.ifPresent(l ->
                ((AdListener) l).onError(
                        ad,
                        AdErrorCode.UNKNOWN
                )
        );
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
