/*
 * Runs a Xiaomi mediation template native ad in two layers. adContainer holds the native_v25
 * layout built in the constructor, and containerHolder holds the container the SDK renders into.
 * loadAd attaches adContainer to the activity's ad container and, unless a load is running,
 * creates an MMAdTemplate that NativeAdDispatcher kind 12 loads with this object as listener.
 * close displays the ad after checking ready and isShow, show removes it, and SDK events reach the
 * AdLayoutState callbacks through dispatcher kinds.
 */
package ads.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import ads.api.NativeAdApi;
import errors.AdErrorCode;
import util.ValueHolder;
import ads.info.AdLayoutState;
import ads.listener.AdListener;
import ads.listener.ExtendedAdListener;
import ad.selfrender.ClickDispatcher;
import ads.tasks.NativeAdWrapper;

import java.util.List;

public final class NativeTemplateAd extends AdControllerBase implements NativeAdApi {

    /**
     * Holds the native_v25 layout from the start; loadAd puts a plain FrameLayout here only if it
     * is null.
     */
    public final ValueHolder adContainer = new ValueHolder();

    public NativeTemplateAd(Activity activity, MapWrapper mapWrapper, NativeAdWrapper nativeAdWrapper) {
        super(activity, mapWrapper, nativeAdWrapper, new AdLayoutState());

        LayoutInflater li = LayoutInflater.from(activity);
        FrameLayout frameLayout = (FrameLayout) li.inflate(R.layout.native_v25, null);
        View nativeAdContent = frameLayout.findViewById(R.id.native_ad_content);
        View continueButton = frameLayout.findViewById(R.id.btn_continue);
        // The continue button's clicks go to ClickDispatcher kind 2.
        continueButton.setOnClickListener(new ClickDispatcher(this, 2));
        // Alpha 0 hides the content while it still takes its place in the layout.
        nativeAdContent.setAlpha(0f);
        adContainer.value = frameLayout;
    }

    @Override
    public final AdLayoutState getAdInfo() {
        AdLayoutState adInfo = (AdLayoutState) this.state;
        return adInfo;
    }

    /**
     * Shows the ad (close displays, the callers' naming).
     */
    @Override
    public final void close() {
        // Checks run in order: not ready gives NOT_READY, already shown gives AD_SHOWING, and only
        // then is the ad placed.
        if (!this.ready) {
            final NativeAdDispatcher notReady = new NativeAdDispatcher(this, 8);
            ((AdLayoutState) this.state).callbacks.ifPresent(notReady);
        } else if (this.isShow()) {
            final NativeAdDispatcher alreadyShowing = new NativeAdDispatcher(this, 9);
            ((AdLayoutState) this.state).callbacks.ifPresent(alreadyShowing);
        } else {
            if (this.adContainer.value == null) {
                // Kind 13 falls to the CONTAINER_MISSING default; the kind 11 step below is still
                // requested on the empty holder.
                final NativeAdDispatcher containerMissing = new NativeAdDispatcher(this, 13);
                ((AdLayoutState) this.state).callbacks.ifPresent(containerMissing);
            }
            final NativeAdDispatcher showInContainer = new NativeAdDispatcher(this, 11);
            // Kind 11 hands this container with AdTask 24 to secondaryHolder.
            this.adContainer.ifPresent(showInContainer);
        }
    }

    /**
     * Takes the ad down (show dismisses, the callers' naming).
     */
    @Override
    public final void show() {
        // The container is cleared before the ViewFunctions steps run on both holders, and the
        // callbacks then get onAdDismissed.
        this.clearContainer();
        final ViewFunctions containerStep = new ViewFunctions(6);
        this.containerHolder.ifPresent(containerStep);
        final ViewFunctions adContainerStep = new ViewFunctions(7);
        this.adContainer.ifPresent(adContainerStep);
        final NativeAdDispatcher closedCallback = new NativeAdDispatcher(this, 1);
        ((AdLayoutState) this.state).callbacks.ifPresent(closedCallback);
    }

    @Override
    public final boolean isShow() {
        // True only when the view in containerHolder is shown on screen; false before it exists.
        return this.containerHolder.isPresent() && ((FrameLayout) containerHolder.get()).isShown();
    }

    @Override
    public final void loadAd() {
        // Ensures the attach step below has a view.
        if (this.adContainer.value == null) {
            this.adContainer.value = new FrameLayout(this.activity);
        }
        // Kind 5 reaches apply, which attaches the view only while it has no parent, so repeat
        // calls do not add it twice.
        final ValueHolder attached = this.adContainer.map(new NativeAdDispatcher(this, 5));
        final ViewFunctions attachedStep = new ViewFunctions(8);
        attached.ifPresent(attachedStep);
        // The attach above runs on every call; only template creation waits while loading is true.
        if (!this.loading.get()) {
            MMAdTemplate mMAdTemplate = new MMAdTemplate(this.activity, this.getPlacementId());
            this.templateHolder.value = mMAdTemplate;
            this.templateHolder.ifPresent(new NativeAdDispatcher(this, 12));
        }
    }

    @Override
    public final boolean getMisTouch() {
        throw null;
    }

    @Override
    public final void onAdClicked() {
        // A click clears ready, reports onAdClicked, then schedules show 1000 ms later through
        // kind 7.
        this.ready = false;
        final NativeAdDispatcher clickedCallback = new NativeAdDispatcher(this, 6);
        ((AdLayoutState) this.state).callbacks.ifPresent(clickedCallback);
        final NativeAdDispatcher delayedClose = new NativeAdDispatcher(this, 7);
        this.containerHolder.ifPresent(delayedClose);
    }

    @Override
    public final void onAdDismissed() {
        this.ready = false;
        // Kind 0 schedules show 100 ms after the dismissal.
        final NativeAdDispatcher delayedClose = new NativeAdDispatcher(this, 0);
        this.containerHolder.ifPresent(delayedClose);
    }

    @Override
    public final void onAdLoaded() {}

    @Override
    public final void onAdRenderFailed() {}

    @Override
    public final void onAdShow() {
        this.ready = false;
        final NativeAdDispatcher displayedCallback = new NativeAdDispatcher(this, 2);
        ((AdLayoutState) this.state).callbacks.ifPresent(displayedCallback);
        // closeIfNeeded runs only after onDisplayed has been handed to the callbacks.
        this.closeIfNeeded();
    }

    @Override
    public final void onError(MMAdError mMAdError) {
        this.ready = false;
        // With no callbacks set the error is dropped; otherwise the SDK codes and message become
        // one AdErrorCode.
        Object callback = ((AdLayoutState) this.state).callbacks.value;
        if (callback != null) {
            AdListener adListener = (ExtendedAdListener) callback;
            AdErrorCode adErrorCode = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            adListener.onError(this.ad, adErrorCode);
        }
    }

    @Override
    public final void onTemplateAdLoadError(MMAdError mMAdError) {
        // Base handling runs first, then the same report as onError.
        super.onTemplateAdLoadError(mMAdError);
        Object callback = ((AdLayoutState) this.state).callbacks.value;
        if (callback != null) {
            AdListener adListener = (ExtendedAdListener) callback;
            AdErrorCode adErrorCode = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            adListener.onError(this.ad, adErrorCode);
        }
    }

    @Override
    public final void onTemplateAdLoaded(List list) {
        // Base handling of the loaded list comes before onAdLoaded through kind 3.
        super.onTemplateAdLoaded(list);
        final NativeAdDispatcher loadedCallback = new NativeAdDispatcher(this, 3);
        ((AdLayoutState) this.state).callbacks.ifPresent(loadedCallback);
    }

    @Override
    public final void release() {
        throw null;
    }
}
