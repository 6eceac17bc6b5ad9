/*
 * Runs a Xiaomi mediation template interstitial. loadAd creates an MMAdTemplate and hands it to
 * InterstitialTemplateListener kind 6, which builds the container and starts the load with this
 * object as listener. The SDK then calls the on* methods here, and each one reports to the
 * callbacks in the AdStateHolderC state through a listener of matching kind. hide displays the
 * loaded ad, show removes it, and a click or dismissal calls show after a delay.
 */
package ads.banner;

import android.app.Activity;

import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import ads.api.InterstitialAdApi;
import errors.AdErrorCode;
import util.ValueHolder;
import ads.info.AdStateHolderC;
import ads.listener.AdListener;
import app.ads.loader.ReportingAdListener;
import ads.tasks.InterstitialAdWrapper;

import java.util.List;

public final class InterstitialTemplateAd extends AdControllerBase implements InterstitialAdApi {

    /**
     * The AdStateHolderC passed up becomes state, which getAdInfo and the event methods cast back.
     */
    public InterstitialTemplateAd(Activity activity, MapWrapper mapWrapper, InterstitialAdWrapper interstitialAdWrapper) {
        super(activity, mapWrapper, interstitialAdWrapper, new AdStateHolderC());
    }

    @Override
    public final AdStateHolderC getAdInfo() {
        AdStateHolderC adInfo = (AdStateHolderC) this.state;
        return adInfo;
    }

    /**
     * Takes the ad down (show dismisses, the callers' naming).
     */
    @Override
    public final void show() {
        final ViewFunctions containerStep = new ViewFunctions(10);
        this.containerHolder.ifPresent(containerStep);

        this.clearContainer();
        InterstitialTemplateListener dismissedCallback = new InterstitialTemplateListener(this, 2);
        ((AdStateHolderC) state).callbacks.ifPresent(dismissedCallback);
    }

    /**
     * Shows the ad (hide displays, the callers' naming).
     */
    @Override
    public final void hide() {
        // Kind 7 falls to the listener's default branch, which runs AdTask 25 on the container
        // with the held MMTemplateAd and clears ready.
        InterstitialTemplateListener showLoadedAd = new InterstitialTemplateListener(this, 7);
        this.secondaryHolder.ifPresent(showLoadedAd);
    }

    @Override
    public final boolean isShow() {
        ViewFunctions shownCheck = new ViewFunctions(11);
        // A null mapped value returns false rather than failing the Boolean unboxing.
        ValueHolder valueHolder = this.containerHolder.map(shownCheck);
        Object fallback = Boolean.FALSE;
        Object shown = valueHolder.value;
        return (Boolean) (shown != null ? shown : fallback);
    }

    @Override
    public final void loadAd() {
        // Listener kind 6 sets loading when the load starts, so while it stays true no new
        // template is created.
        if (!this.loading.get()) {
            MMAdTemplate mMAdTemplate = new MMAdTemplate(this.activity, this.getPlacementId());
            this.templateHolder.value = mMAdTemplate;
            this.templateHolder.ifPresent(new InterstitialTemplateListener(this, 6));
        }
    }

    @Override
    public final boolean getMisTouch() {
        return false;
    }

    @Override
    public final void onAdClicked() {
        // ready is cleared here and on show, dismissal and errors; nothing in this class sets it
        // back to true.
        this.ready = false;
        InterstitialTemplateListener clickedCallback = new InterstitialTemplateListener(this, 4);
        ((AdStateHolderC) state).callbacks.ifPresent(clickedCallback);
        // Kind 5 posts the close task on the container, so show runs 1000 ms after a click.
        final InterstitialTemplateListener delayedClose = new InterstitialTemplateListener(this, 5);
        this.containerHolder.ifPresent(delayedClose);
    }

    @Override
    public final void onAdDismissed() {
        this.ready = false;
        // Kind 1 posts the same close with a 100 ms delay.
        final InterstitialTemplateListener delayedClose = new InterstitialTemplateListener(this, 1);
        this.containerHolder.ifPresent(delayedClose);
    }

    @Override
    public final void onAdLoaded() {}

    @Override
    public final void onAdRenderFailed() {}

    @Override
    public final void onAdShow() {
        this.ready = false;
        final InterstitialTemplateListener displayedCallback = new InterstitialTemplateListener(this, 0);
        ((AdStateHolderC) state).callbacks.ifPresent(displayedCallback);
        this.closeIfNeeded();
    }

    @Override
    public final void onError(MMAdError mMAdError) {
        this.ready = false;
        // With no callbacks set the error is dropped; a set one must be a ReportingAdListener.
        Object callback = ((AdStateHolderC) state).callbacks.value;
        if (callback != null) {
            AdListener adListener = (ReportingAdListener) callback;
            // The SDK's error code, external code and message become one AdErrorCode.
            AdErrorCode adErrorCode = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            adListener.onError(this.ad, adErrorCode);
        }
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError mMAdError) {
        // Base handling runs first; the report then matches onError.
        super.onTemplateAdLoadError(mMAdError);
        Object callback = ((AdStateHolderC) state).callbacks.value;
        if (callback != null) {
            AdListener adListener = (ReportingAdListener) callback;
            AdErrorCode adErrorCode = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            adListener.onError(this.ad, adErrorCode);
        }
    }

    @Override
    public final void onTemplateAdLoaded(List list) {
        super.onTemplateAdLoaded(list);
        final InterstitialTemplateListener loadedCallback = new InterstitialTemplateListener(this, 3);
        ((AdStateHolderC) state).callbacks.ifPresent(loadedCallback);
    }

    @Override
    public final void release() {}
}
