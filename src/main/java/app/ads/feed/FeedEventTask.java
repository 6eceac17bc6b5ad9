/*
 * Dispatches feed ad events; FeedLoadListener builds one per event and passes it to the session's
 * callback holders, with the type choosing the action. Most types cast the value to
 * BaseSelfRenderAd and call the matching callback with the session's ad. Type 1 instead receives
 * the loaded MMFeedAd, wraps it in a FeedAdController, marks the session active, then runs type 7
 * on the callbacks and reports event code 2. onDone runs type 6 on the callbacks.
 */
package app.ads.feed;

import errors.AdErrorCode;
import ads.report.AdEventReporter;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import ad.selfrender.BaseSelfRenderAd;

import function.Action;
import function.ResultConsumer;

public final class FeedEventTask implements ResultConsumer, Action {

    public final int type;

    public final FeedLoadListener owner;

    public FeedEventTask(FeedLoadListener owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onDone() {
        owner.owner.getAdConfig().callbacks.ifPresent(new FeedEventTask(owner, 6));
    }

    @Override
    public final void accept(Object v) {
        switch (type) {
            case 0:
                ((BaseSelfRenderAd) v).onAdClicked(owner.owner.ad);
                break;
            // The value here is the MMFeedAd from onFeedAdLoaded. The controller is stored before
            // the callbacks run, so isReady can already be true inside onAdLoaded.
            case 1: {
                MMFeedAd favorAd = (MMFeedAd) v;
                owner.owner.active = true;
                owner.owner.adHolder.value = new FeedAdController(favorAd, owner.owner);
                // Type 7 has no case and falls to default, which calls onAdLoaded.
                owner.owner.getAdConfig().callbacks.ifPresent(new FeedEventTask(owner, 7));
                AdEventReporter.report(2, owner.owner,
                        owner.owner.feedHolder);
                break;
            }
            case 3:
                ((BaseSelfRenderAd) v).onDetach(owner.owner.ad);
                break;
            case 4:
                break;
            case 5:
                break;
            // Used both for an empty load result and from onDone; either way the callback gets the
            // NO_AD error code.
            case 6:
                ((BaseSelfRenderAd) v).onError(owner.owner.ad, AdErrorCode.NO_AD);
                break;
            default:
                ((BaseSelfRenderAd) v).onAdLoaded(owner.owner.ad);
        }
    }

}
