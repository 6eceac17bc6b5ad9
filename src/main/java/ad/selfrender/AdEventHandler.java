/*
 * Routes splash-ad events to listeners by action id. accept casts its argument to a
 * DisplayAdListener and reports a click, dismissal, load, display or an error code for owner.ad.
 * run looks up the AdStateHolderH callbacks of owner.dispatcher and forwards a new handler with a
 * mapped id: run id 4 becomes accept id 7, id 6 becomes 9, and any other id becomes 10. Id 5
 * starts the show path: it receives the AdController and branches on owner.splashHolder.
 */
package ad.selfrender;

import ads.info.AdStateHolderH;
import ads.listener.DisplayAdListener;
import ads.tasks.AdController;
import errors.AdErrorCode;
import function.Action;
import function.ResultConsumer;
import util.ValueHolder;

/**
 * 广告状态回调的封装
 */
public final class AdEventHandler implements ResultConsumer, Action {
    /**
     * One id serves both methods; id 8 in run and any unlisted accept id, such as 11, take the
     * default branches.
     */
    public final int actionId;
    public final SplashAdBase owner;

    public AdEventHandler(SplashAdBase owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (actionId) {

            case 4:
                ((AdStateHolderH) owner.dispatcher).callbacks.ifPresent(new AdEventHandler(owner, 7));
                break;

            case 6:
                ((AdStateHolderH) owner.dispatcher).callbacks.ifPresent(new AdEventHandler(owner, 9));
                break;

            default:
                ((AdStateHolderH) owner.dispatcher).callbacks.ifPresent(new AdEventHandler(owner, 10));
                break;
        }
    }

    @Override
    public final void accept(Object arg) {
        switch (actionId) {

            case 0:
                ((DisplayAdListener) arg).onAdClicked(owner.ad);
                break;

            case 1:
                ((DisplayAdListener) arg).onDismissed(owner.ad);
                break;

            case 2:
                ((DisplayAdListener) arg).onAdLoaded(owner.ad);
                break;

            case 3:
                ((DisplayAdListener) arg).onError(owner.ad, AdErrorCode.NOT_READY);
                break;

            case 5:
                // Without a splash host, step 6 runs and ends in a NO_CONTAINER error; with one,
                // NativeSplashHandler step 0 receives the host and carries the controller on.
                AdController controller = (AdController) arg;
                AdEventHandler handler = new AdEventHandler(owner, 6);
                ValueHolder holder = owner.splashHolder;
                holder.onAbsent(handler);
                holder.onPresent(new NativeSplashHandler(owner, controller, 0));
                break;

            case 7:
                ((DisplayAdListener) arg).onError(owner.ad, AdErrorCode.NO_CONTAINER);
                break;

            case 9:
                ((DisplayAdListener) arg).onError(owner.ad, AdErrorCode.NO_CONTAINER);
                break;

            case 10:
                ((DisplayAdListener) arg).onError(owner.ad, AdErrorCode.NO_AD_VIEW);
                break;

            // Reached by id 11, which NativeSplashHandler posts once the ad views are registered.
            default:
                ((DisplayAdListener) arg).onDisplayed(owner.ad);
                break;
        }
    }
}
