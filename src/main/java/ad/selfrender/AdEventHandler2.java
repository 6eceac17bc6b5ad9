/*
 * Routes interstitial presenter events to the reporting listener. accept() maps each kind to one
 * ReportingAdListener call about the presenter's ad. onDone() reacts to a finished action by
 * sending a reporting kind through the presenter's callbacks holder. apply() filters a controller
 * down to a usable FeedAdController or null. Instances chain: kind 1 builds kind 4 for the
 * no-container case, and kind 4's onDone() then sends kind 9, which reports SHOW_ERROR.
 */
package ad.selfrender;

import util.ValueHolder;
import errors.AdErrorCode;
import app.ads.feed.FeedAdController;
import function.Action;
import function.ResultConsumer;
import function.Supplier;
import ads.info.AdStateHolderC;
import app.ads.loader.ReportingAdListener;
import ads.tasks.AdController;

public final class AdEventHandler2 implements Supplier, ResultConsumer, Action {
    public final int kind;

    public final InterstitialAdPresenter owner;

    public AdEventHandler2(InterstitialAdPresenter interstitialAdPresenter, int i) {
        this.kind = i;
        this.owner = interstitialAdPresenter;
    }

    /**
     * Kind 2 reports LOAD_ERROR through kind 5. Kind 4 and every other kind report SHOW_ERROR,
     * through kinds 9 and 11 respectively.
     */
    @Override
    public final void onDone() {
        int i = this.kind;
        InterstitialAdPresenter interstitialAdPresenter = this.owner;
        switch (i) {
            case 2:
                AdEventHandler2 adEventHandler2 = new AdEventHandler2(interstitialAdPresenter, 5);
                ((AdStateHolderC) interstitialAdPresenter.dispatcher).callbacks.ifPresent(adEventHandler2);
                return;
            case 4:
                AdEventHandler2 adEventHandler22 = new AdEventHandler2(interstitialAdPresenter, 9);
                ((AdStateHolderC) interstitialAdPresenter.dispatcher).callbacks.ifPresent(adEventHandler22);
                return;
            default:
                AdEventHandler2 adEventHandler23 = new AdEventHandler2(interstitialAdPresenter, 11);
                ((AdStateHolderC) interstitialAdPresenter.dispatcher).callbacks.ifPresent(adEventHandler23);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        InterstitialAdPresenter interstitialAdPresenter = this.owner;
        switch (i) {
            case 1:
                // With no container in the presenter's holder, kind 4 runs and ends in a
                // SHOW_ERROR report. With a container, ExpressTextListener kind 0 binds it with
                // the controller.
                AdController adController = (AdController) obj;
                interstitialAdPresenter.getClass();
                AdEventHandler2 adEventHandler2 = new AdEventHandler2(interstitialAdPresenter, 4);
                ValueHolder valueHolder = interstitialAdPresenter.containerHolder;
                valueHolder.ifAbsent(adEventHandler2);
                ExpressTextListener expressTextListener = new ExpressTextListener(interstitialAdPresenter, adController, 0);
                valueHolder.getClass();
                valueHolder.ifPresent(expressTextListener);
                return;
            case 3:
                ((ReportingAdListener) obj).onAdClicked(interstitialAdPresenter.ad);
                return;
            case 5:
                ((ReportingAdListener) obj).onError(interstitialAdPresenter.ad, AdErrorCode.LOAD_ERROR);
                return;
            case 6:
                ((ReportingAdListener) obj).onDismissed(interstitialAdPresenter.ad);
                return;
            case 8:
                ((ReportingAdListener) obj).onDismissed(interstitialAdPresenter.ad);
                return;
            case 9:
                ((ReportingAdListener) obj).onError(interstitialAdPresenter.ad, AdErrorCode.SHOW_ERROR);
                return;
            case 10:
                ((ReportingAdListener) obj).onAdLoaded(interstitialAdPresenter.ad);
                return;
            case 11:
                ((ReportingAdListener) obj).onError(interstitialAdPresenter.ad, AdErrorCode.SHOW_ERROR);
                return;
            // Reached by kind 12, which AdBinder dispatches after attaching an interstitial
            // container.
            default:
                ((ReportingAdListener) obj).onDisplayed(interstitialAdPresenter.ad);
                return;
        }
    }

    /**
     * Returns the controller only when the presenter is ready and the controller is not exhausted,
     * and null otherwise, so mapping a holder through this can empty it.
     */
    @Override
    public final Object apply(Object obj) {
        AdController adController = (AdController) obj;
        if (this.owner.isReady()) {
            FeedAdController feedAdController = (FeedAdController) adController;
            if (!feedAdController.isExhausted()) {
                return feedAdController;
            }
            return null;
        }
        return null;
    }
}
