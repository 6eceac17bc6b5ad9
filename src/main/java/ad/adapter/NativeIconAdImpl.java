/*
 * Implements the icon variant of the native ad as one that never delivers: load, show and close
 * each report AdErrorCode.UNKNOWN to the ExtendedAdListener stored in an AdLayoutStateB. The
 * holder created in the constructor is reached only through getAdInfo, and readiness and
 * visibility always read false.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.NativeIconAdApi;
import ads.info.AdLayoutStateB;
import ads.tasks.GlideImageLoader;
import ads.tasks.NativeIconAdWrapper;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

import errors.AdErrorCode;
import ads.listener.ExtendedAdListener;

/**
 * @Description 信息流广告-图标<br/>
 */
public final class NativeIconAdImpl
    extends GlideImageLoader implements NativeIconAdApi {

    public NativeIconAdImpl(Activity activity, MapWrapper config,
                            NativeIconAdWrapper adWrapper) {
        // The AdLayoutStateB made here is what getAdInfo casts the inherited state back to.
        super(activity, config, adWrapper, new AdLayoutStateB());
    }

    @Override
    public AdLayoutStateB getAdInfo() {
        // Changing the holder type in the constructor requires changing this cast as well.
        return (AdLayoutStateB) state;
    }

    @Override
    public void loadAd() {
        // Absent listener means a silent no-op; a present one gets UNKNOWN instead of a loaded
        // icon.
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public void show() {
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        // Same report as loadAd, so the error code alone does not reveal which call failed.
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    /**
     * close reports UNKNOWN as well, never a close event.
     */
    @Override
    public void close() {
        // Reads the listener the same way as loadAd, so one registered at any point before this
        // call is notified.
        ExtendedAdListener adListener = (ExtendedAdListener) getAdInfo().callbacks.value;
        if (adListener != null) {
            adListener.onError(ad, AdErrorCode.UNKNOWN);
        }
    }

    @Override
    public boolean isReady() {
        // Constant false, since loadAd never yields an ad.
        return false;
    }

    @Override
    public boolean isShow() {
        // Constant false, since show never puts the icon on screen.
        return false;
    }

    @Override
    public String getPlacementId() {
        // Looks up ad_placement_id with an empty-string default.
        return config.opt("ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // A missing adType key returns the null default.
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
