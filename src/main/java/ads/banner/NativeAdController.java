package ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.api.NativeAdApi;
import ads.info.AdLayoutState;
import ads.listener.AdListener;
import ads.listener.ExtendedAdListener;
import ads.tasks.NativeAdWrapper;

import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import errors.AdErrorCode;

import util.ValueHolder;

import java.util.List;

/**
 * Native template ad. Its outer container (containerHolder5) sits in the activity's ad area, and
 * the template renders into containerHolder.
 */
public final class NativeAdController extends AdControllerBase implements NativeAdApi {
    public final ValueHolder containerHolder5 = new ValueHolder();

    public NativeAdController(Activity activity, MapWrapper adInfo, NativeAdWrapper viewContainer) {
        super(activity, adInfo, viewContainer, new AdLayoutState());
    }

    @Override // ads.api.BaseAdApi
    public final AdLayoutState getAdInfo() {
        return (AdLayoutState) state;
    }

    @Override
    public final void show() {
        // Closing order: drop the held ad, hide the template view, then empty and detach the outer
        // container, then report dismissal.
        clearContainer();
        ViewFunctions viewFunctions = new ViewFunctions(0);
        containerHolder.whenSet(viewFunctions);
        ViewFunctions viewFunctions2 = new ViewFunctions(1);
        this.containerHolder5.whenSet(viewFunctions2);
        NativeAdTask nativeAdTask = new NativeAdTask(this, 2);
        ((AdLayoutState) state).callbacks.whenSet(nativeAdTask);
    }

    @Override // ads.tasks.AdControlApi
    public final void close() {
        // Checks run in order: NOT_READY, then ALREADY_SHOWING. Each of these stops here.
        if (!this.ready) {
            NativeAdTask nativeAdTask = new NativeAdTask(this, 8);
            ((AdLayoutState) state).callbacks.whenSet(nativeAdTask);
            return;
        }
        if (isShow()) {
            NativeAdTask nativeAdTask2 = new NativeAdTask(this, 9);
            ((AdLayoutState) state).callbacks.whenSet(nativeAdTask2);
            return;
        }
        ValueHolder valueHolder = this.containerHolder5;
        // A missing container is reported as NO_CONTAINER, but the method does not return.
        if (valueHolder.value == null) {
            NativeAdTask nativeAdTask3 = new NativeAdTask(this, 14);
            ((AdLayoutState) state).callbacks.whenSet(nativeAdTask3);
        }
        NativeAdTask nativeAdTask4 = new NativeAdTask(this, 11);
        valueHolder.whenSet(nativeAdTask4);
        // Layout params are applied (11) before the ad is bound (12).
        NativeAdTask nativeAdTask5 = new NativeAdTask(this, 12);
        valueHolder.whenSet(nativeAdTask5);
    }

    @Override // ads.api.BaseAdApi
    public final boolean isShow() {
        // isShown needs the view and every ancestor to be visible and attached; false before the
        // template container exists.
        return this.containerHolder.isPresent() && ((FrameLayout) containerHolder.get()).isShown();
    }

    @Override // ads.api.BaseAdApi
    public final void loadAd() {
        ValueHolder valueHolder = this.containerHolder5;
        Object value = valueHolder.value;
        Activity activity = this.activity;
        // The outer container is created on the first load and reused by later ones.
        if (value == null) {
            valueHolder.value = new FrameLayout(activity);
        }
        NativeAdTask nativeAdTask = new NativeAdTask(this, 6);
        // Action 6 runs NativeAdTask.apply, which places the container in the ad area. It is then
        // hidden until showAd.
        ValueHolder functionResult = valueHolder.map(nativeAdTask);
        ViewFunctions viewFunctions = new ViewFunctions(2);
        functionResult.whenSet(viewFunctions);
        // The container setup above runs even while a load is in flight; only the request is
        // skipped.
        if (this.loading.get()) {
            return;
        }
        MMAdTemplate mMAdTemplate = new MMAdTemplate(activity, getPlacementId());
        ValueHolder valueHolder2 = this.templateHolder;
        valueHolder2.value = mMAdTemplate;
        NativeAdTask nativeAdTask2 = new NativeAdTask(this, 13);
        valueHolder2.whenSet(nativeAdTask2);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdClicked() {
        this.ready = false;
        NativeAdTask nativeAdTask = new NativeAdTask(this, 0);
        ((AdLayoutState) state).callbacks.whenSet(nativeAdTask);
        NativeAdTask nativeAdTask2 = new NativeAdTask(this, 1);
        containerHolder.whenSet(nativeAdTask2);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdDismissed() {
        this.ready = false;
        NativeAdTask nativeAdTask = new NativeAdTask(this, 4);
        containerHolder.whenSet(nativeAdTask);
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdRenderFailed() {
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdShow() {
        this.ready = false;
        NativeAdTask nativeAdTask = new NativeAdTask(this, 3);
        ((AdLayoutState) state).callbacks.whenSet(nativeAdTask);
        closeIfNeeded();
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onError(MMAdError mMAdError) {
        this.ready = false;
        // The error is dropped when no listener is registered.
        Object listener = ((AdLayoutState) state).callbacks.value;
        if (listener != null) {
            AdListener listener2 = (ExtendedAdListener) listener;
            AdErrorCode error = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            listener2.onError(this.ad, error);
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public final void onTemplateAdLoadError(MMAdError mMAdError) {
        super.onTemplateAdLoadError(mMAdError);
        Object listener = ((AdLayoutState) state).callbacks.value;
        if (listener != null) {
            AdListener listener2 = (ExtendedAdListener) listener;
            AdErrorCode error = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
            listener2.onError(this.ad, error);
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public final void onTemplateAdLoaded(List list) {
        // The base call runs first, so ready is set before the listener hears of the load.
        super.onTemplateAdLoaded(list);
        NativeAdTask nativeAdTask = new NativeAdTask(this, 7);
        ((AdLayoutState) state).callbacks.whenSet(nativeAdTask);
    }

    @Override
    public final void destroyAd() {
        throw null;
    }

    @Override
    public final boolean getMisTouch() {
        throw null;
    }
}
