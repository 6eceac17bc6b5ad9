/*
 * Handles a click on the ad's close view in the container. It marks the controller exhausted and
 * releases its ad, then calls onDetach on the session's callback when one is set. Both type
 * branches do the same work.
 */
package app.ads.feed;

import android.view.View;

import ad.selfrender.BaseSelfRenderAd;

import ads.info.AdStateHolderG;

import ads.tasks.GlideImageLoader;

public final class FeedTouchClickListener implements View.OnClickListener {

    public final int type;

    public final FeedAdController adHolder;

    public FeedTouchClickListener(FeedAdController adHolder, int type) {
        this.type = type;
        this.adHolder = adHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // The reset comes first, so the session already reports not ready when onDetach
                // runs.
                adHolder.resetShowCount();
                GlideImageLoader owner = adHolder.owner;
                // The cast holds because FeedAdSession always builds its state as AdStateHolderG;
                // the callback value is read directly and skipped when null.
                Object callback = ((AdStateHolderG) owner.state).callbacks.value;
                if (callback != null) {
                    ((BaseSelfRenderAd) callback).onDetach(owner.ad);
                }
                break;
            }
            default: {
                adHolder.resetShowCount();
                GlideImageLoader owner_1 = adHolder.owner;
                Object callback_2 = ((AdStateHolderG) owner_1.state).callbacks.value;
                if (callback_2 != null) {
                    ((BaseSelfRenderAd) callback_2).onDetach(owner_1.ad);
                }
            }
        }
    }

}
