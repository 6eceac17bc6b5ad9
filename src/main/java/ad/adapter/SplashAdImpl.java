/*
 * Implements the splash ad through ApiReleasable, where the only behavior is release2 telling the
 * stored DisplayAdListener, if any, that release succeeded. The AdStateHolderH passed to the
 * superclass is read back through getAdInfo to find that listener.
 */
package ad.adapter;

import android.app.Activity;

import ads.api.ApiReleasable;
import ads.info.AdStateHolderH;
import ads.tasks.GlideImageLoader;
import ads.tasks.SplashAd;
import ads.listener.DisplayAdListener;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * @Description 开屏广告实现
 */
public final class SplashAdImpl extends GlideImageLoader implements ApiReleasable {

    public SplashAdImpl(Activity activity, MapWrapper mapWrapper, SplashAd splashAd) {
        super(activity, mapWrapper, splashAd, new AdStateHolderH());
    }

    @Override
    public AdStateHolderH getAdInfo() {
        // Depends on the AdStateHolderH supplied in the constructor.
        return (AdStateHolderH) state;
    }

    @Override
    public void release2() {
        // Reports onReleaseSucceeded unconditionally whenever a listener is present, since nothing
        // here is actually held or freed.
        getAdInfo().callbacks.ifPresent(l -> {
            ((DisplayAdListener) l).onReleaseSucceeded(ad);
        });
    }

    @Override
    public AdType getAdType() {
        // Null is the default, so a missing adType entry returns null.
        return config.opt("adType", null);
    }

    @Override
    public String getPlacementId() {
        // Reads ad_placement_id, falling back to an empty string.
        return config.opt("ad_placement_id", "");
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
