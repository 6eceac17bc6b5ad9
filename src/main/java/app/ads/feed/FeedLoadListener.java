/*
 * Receives load, interaction and video callbacks from the Xiaomi SDK for one FeedAdSession and
 * turns them into session state changes, AdEventReporter events and calls on the session's
 * callbacks. FeedLoadTask creates it, stores it in the session's listenerHolder and passes it to
 * the load. FeedViewRegister later reuses it as the interaction and video listener in
 * registerView. Load errors, show errors, clicks and closes each clear loading, active and
 * adHolder, so the session reports not ready until another ad arrives.
 */
package app.ads.feed;

import ads.report.AdEventReporter;
import ads.banner.ViewFunctions;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ad.selfrender.AdTask;

import java.util.List;

import util.ValueHolder;

public final class FeedLoadListener
        implements MMAdFeed.FeedAdListener,
        MMFeedAd.FeedAdInteractionListener,
        MMFeedAd.FeedAdVideoListener {

    public final FeedAdSession owner;

    public FeedLoadListener(FeedAdSession owner) {
        this.owner = owner;
    }

    /**
     * Reports event code 1, the same code onAdError uses, after AdTask(26) hands the error to the
     * callbacks.
     */
    @Override
    public final void onFeedAdLoadError(MMAdError error) {
        owner.loading = false;
        owner.active = false;
        owner.adHolder.value = null;
        owner.getAdConfig().callbacks.ifPresent(
                new AdTask(26, this, error));
        AdEventReporter.report(1, owner,
                owner.feedHolder);
    }

    @Override
    public final void onFeedAdLoaded(List<MMFeedAd> ads) {
        owner.loading = false;
        // ViewFunctions(13) picks one MMFeedAd from the list; a null list leaves the holder empty.
        ValueHolder holder = ValueHolder.ofNullable(ads)
                .map(new ViewFunctions(13));
        holder.ifPresent(new FeedEventTask(this, 1));
        // When no ad was picked, the callbacks get onError with NO_AD instead of onAdLoaded.
        if (holder.value == null) {
            owner.getAdConfig().callbacks.ifPresent(new FeedEventTask(this, 6));
        }
    }

    /**
     * Only reports event code 3; the session's state is left as it is.
     */
    @Override
    public final void onAdShown(MMFeedAd ad) {
        AdEventReporter.report(3, owner,
                owner.feedHolder);
    }

    @Override
    public final void onAdError(MMFeedAd ad, MMAdError error) {
        owner.loading = false;
        owner.active = false;
        owner.adHolder.value = null;
        AdEventReporter.report(1, owner,
                owner.feedHolder);
    }

    /**
     * A click spends the ad the same way a close does, then the callbacks get onAdClicked with the
     * session's ad.
     */
    @Override
    public final void onAdClicked(MMFeedAd ad) {
        owner.loading = false;
        owner.active = false;
        owner.adHolder.value = null;
        owner.getAdConfig().callbacks.ifPresent(new FeedEventTask(this, 0));
    }

    @Override
    public final void onAdClosed(MMFeedAd ad) {
        owner.loading = false;
        owner.active = false;
        owner.adHolder.value = null;
        // Type 3 makes the callbacks run onDetach.
        owner.getAdConfig().callbacks.ifPresent(new FeedEventTask(this, 3));
    }

    @Override
    public final void onVideoLoaded(int mediaDuration) {
    }

    @Override
    public final void onVideoStart() {
        owner.getAdConfig().videoCallbacks.ifPresent(new FeedEventTask(this, 4));
    }

    @Override
    public final void onVideoPause() {
    }

    @Override
    public final void onVideoResume() {
    }

    @Override
    public final void onVideoCompleted() {
        owner.getAdConfig().videoCallbacks.ifPresent(new FeedEventTask(this, 5));
    }

    @Override
    public final void onVideoError(MMAdError error) {
        // Video errors skip FeedEventTask and reach the video callbacks through SmallAction(11),
        // which carries the error.
        owner.getAdConfig().videoCallbacks.ifPresent(new ads.banner.SmallAction(error, 11));
    }

    @Override
    public final void onProgressUpdate(long currentPosition, long duration) {
    }

    @Override
    public final void onVolumeChanged(boolean mute) {
    }

}
