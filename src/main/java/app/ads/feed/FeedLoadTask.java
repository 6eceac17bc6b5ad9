/*
 * Loading task for FeedAdSession, with the type choosing the role. Type 2, given the MMAdFeed,
 * initialises it, creates a FeedLoadListener and stores it on the session, then requests one 240
 * by 240 ad. Type 1 restarts loading by clearing the session's loader and calling loadAd, unless a
 * load is already running. fill creates a new MMAdFeed in the given holder and loads it the same
 * way.
 */
package app.ads.feed;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;

import util.ValueHolder;
import function.ResultConsumer;
import function.ValueConsumer;

public final class FeedLoadTask implements ValueConsumer, ResultConsumer {

    public final int type;
    public final FeedAdSession owner;

    public FeedLoadTask(FeedAdSession owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object v) {
        switch (type) {
            case 1: {
                // The guard stops a second reload from dropping the loader while a request is
                // running; clearing feedHolder sends loadAd down its creation branch.
                if (!owner.loading) {
                    owner.loading = true;
                    owner.feedHolder.value = null;
                    owner.loadAd();
                }
                break;
            }
            default: {
                MMAdFeed ad = (MMAdFeed) v;
                ad.onCreate();
                FeedLoadListener listener = new FeedLoadListener(owner);
                // The listener goes onto the session before the load because FeedViewRegister
                // later reads it from listenerHolder for registerView.
                ValueHolder listenerHolder = owner.listenerHolder;
                listenerHolder.value = listener;
                MMAdConfig config = new MMAdConfig();
                owner.adConfig = config;
                config.imageWidth = 240;
                config.imageHeight = 240;
                // One ad per request; FeedLoadListener reduces the returned list to one ad.
                config.adCount = 1;
                ad.load(config, (MMAdFeed.FeedAdListener) listenerHolder.get());
                owner.getPlacementId();
            }
        }
    }

    @Override
    public final void fill(ValueHolder holder) {
        // Fills whichever holder it is given and leaves the session's loading flag unchanged.
        holder.value = new MMAdFeed(owner.activity, owner.getPlacementId());
        holder.ifPresent(new FeedLoadTask(owner, 2));
    }

}
