package ad.selfrender;

import ads.listener.AdListener;
import ads.listener.ExtendedAdListener;
import app.ads.loader.BaseBannerListener;
import function.ResultConsumer;

/**
 * Passes a presenter's event to its listener: 0 click, 1 dismissed, 2 loaded, 3 banner dismissed,
 * any other kind displayed.
 */
public final class ActionCallback implements ResultConsumer {
    public final BaseSelfRenderAd owner;
    public final int kind;

    public ActionCallback(BaseSelfRenderAd owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void accept(Object listener) {
        switch (kind) {
            case 0:
                ((AdListener) listener).onAdClicked(owner.ad);
                break;
            case 1:
                ((ExtendedAdListener) listener).onAdDismissed(owner.ad);
                break;
            case 2:
                ((AdListener) listener).onAdLoaded(owner.ad);
                break;
            case 3:
                ((BaseBannerListener) listener).onAdDismissed(owner.ad);
                break;
            default:
                ((ExtendedAdListener) listener).onDisplayed(owner.ad);
                break;
        }
    }
}
