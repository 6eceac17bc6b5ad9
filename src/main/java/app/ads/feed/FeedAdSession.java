/*
 * Runs one Xiaomi feed ad placement, building on GlideImageLoader for inherited state such as
 * active, config, activity, listenerHolder and the AdStateHolderG passed to super. loadAd creates
 * an MMAdFeed on the first call and loads it through FeedLoadTask type 2. Later calls go through
 * FeedLoadTask type 1, which clears the loader and calls loadAd again unless a load is already
 * running. FeedEventTask puts a FeedAdController into adHolder when an ad arrives. isReady needs
 * both the active flag and a controller that is not exhausted.
 */
package app.ads.feed;

import android.app.Activity;

import ads.info.AdStateHolderG;
import ads.tasks.SelfRenderAdWrapper;
import ads.api.SelfRenderAdApi;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import ads.tasks.GlideImageLoader;

import util.ValueHolder;

public final class FeedAdSession
        extends GlideImageLoader
        implements SelfRenderAdApi {

    public final ValueHolder adHolder = new ValueHolder();

    /**
     * Holds the MMAdFeed loader; null tells loadAd to build a new one.
     */
    public final ValueHolder feedHolder = new ValueHolder();

    /**
     * Set when a load starts and cleared by every FeedLoadListener load, error, click or close
     * callback; FeedLoadTask type 1 checks it to avoid starting a reload during a request.
     */
    public boolean loading = false;

    public FeedAdSession(
            Activity activity,
            MapWrapper config,
            SelfRenderAdWrapper listener) {
        super(activity, config, listener, new AdStateHolderG());
    }

    @Override
    public final AdStateHolderG getAdConfig() {
        // The cast holds because the constructor always passes an AdStateHolderG as the state.
        return (AdStateHolderG) state;
    }

    @Override
    public final boolean isReady() {
        if (active) {
            ValueHolder holder = this.adHolder;
            if (holder.isPresent()) {
                return !((FeedAdController) holder.get()).isExhausted();
            }
        }
        return false;
    }

    @Override
    public final AdType getAdType() {
        return config.opt("adType", null);
    }

    @Override
    public final void release() {
        throw null;
    }

    @Override
    public final boolean getMisTouch() {
        throw null;
    }

    @Override
    public final String getPlacementId() {
        return config.opt("ad_placement_id", "");
    }

    @Override
    public final ValueHolder getAdTracker() {
        return adHolder;
    }

    @Override
    public final void loadAd() {
        ValueHolder holder = feedHolder;
        // Trace: first call has no loader, so it creates one and loads. A second call finds the
        // loader and runs FeedLoadTask type 1, which sets loading, clears feedHolder and calls
        // back here, now taking the first branch, so each reload uses a fresh MMAdFeed.
        if (holder.value == null) {
            loading = true;
            String id = getPlacementId();
            holder.value = new MMAdFeed(activity, id);
            holder.ifPresent(new FeedLoadTask(this, 2));
            return;
        }
        holder.ifPresent(new FeedLoadTask(this, 1));
    }

}
