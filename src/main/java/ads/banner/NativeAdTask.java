package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ad.selfrender.AdBinder;
import ad.selfrender.AdTask;

import ads.info.AdLayoutState;
import ads.listener.ExtendedAdListener;

import app.ads.loader.AdContainerHelper;
import app.ads.loader.BaseAdManager;

import errors.AdErrorCode;

import nfix.FixFrameLayout;

import util.ValueHolder;

import function.Action;
import function.ResultConsumer;
import function.Supplier;
import function.ValueConsumer;

/**
 * One class serves several callback shapes for the native controller. accept branches on action;
 * apply and onPrepared ignore it, and execute always queues action 14.
 */
public final class NativeAdTask implements ResultConsumer, ValueConsumer, Supplier, Action {
    public final int action;

    public final NativeAdController controller;

    public NativeAdTask(NativeAdController nativeAdController, int i) {
        this.action = i;
        this.controller = nativeAdController;
    }

    @Override // function.Action
    public final void execute() {
        NativeAdController nativeAdController = this.controller;
        // Action 14 has no case in accept, so it reaches the default branch and reports
        // NO_CONTAINER.
        NativeAdTask nativeAdTask = new NativeAdTask(nativeAdController, 14);
        ((AdLayoutState) nativeAdController.state).callbacks.whenSet(nativeAdTask);
    }

    // Puts the container into the activity's ad area when it has no parent yet.
    @Override // function.Supplier
    public final Object apply(Object obj) {
        View frameLayout = (FrameLayout) obj;
        NativeAdController nativeAdController = this.controller;
        nativeAdController.getClass();
        if (frameLayout.getParent() == null) {
            BaseAdManager.Companion.getClass();
            Activity activity = nativeAdController.activity;
            // Uses ad-area slot 2. When that slot is absent, the container stays detached and is
            // returned unchanged.
            FrameLayout frameLayoutAdContainer = AdContainerHelper.getAdContainer(activity, 2);
            if (frameLayoutAdContainer != null) {
                ViewGroup frameLayoutNativeAdContainer = new FixFrameLayout(activity);
                // The container wraps its content, while the wrapper and the slot fill their
                // parent (-2 is wrap_content, -1 is match_parent).
                frameLayoutNativeAdContainer.addView(frameLayout, new FrameLayout.LayoutParams(-2, -2));
                frameLayoutAdContainer.addView(frameLayoutNativeAdContainer, new FrameLayout.LayoutParams(-1, -1));
                frameLayoutAdContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            }
        }
        return frameLayout;
    }

    // Each action value stands for one call site of the native controller.
    @Override // function.ResultConsumer
    public final void accept(Object obj) {
        int i = this.action;
        NativeAdController nativeAdController = this.controller;
        switch (i) {
            case 0:
                ((ExtendedAdListener) obj).onAdClicked(nativeAdController.ad);
                return;
            case 1:
                ((FrameLayout) obj).postDelayed(new DelayedNativeTask(nativeAdController, 1), 1000L);
                return;
            case 2:
                ((ExtendedAdListener) obj).onAdDismissed(nativeAdController.ad);
                return;
            case 3:
                ((ExtendedAdListener) obj).onDisplayed(nativeAdController.ad);
                return;
            case 4:
                ((FrameLayout) obj).postDelayed(new DelayedNativeTask(nativeAdController, 0), 100L);
                return;
            case 7:
                ((ExtendedAdListener) obj).onAdLoaded(nativeAdController.ad);
                return;
            case 8:
                ((ExtendedAdListener) obj).onError(nativeAdController.ad, AdErrorCode.NOT_READY);
                return;
            case 9:
                AdErrorCode adErrorCode = AdErrorCode.ALREADY_SHOWING;
                ((ExtendedAdListener) obj).onError(nativeAdController.ad, adErrorCode);
                return;
            case 11:
                // Case 11 empties the container, then looks for layout params: first those kept in
                // the state, else the container's own when they are FrameLayout params, else
                // wrap_content.
                FrameLayout frameLayout = (FrameLayout) obj;
                nativeAdController.getClass();
                frameLayout.removeAllViews();
                ValueHolder valueHolder = ValueHolder.of(((AdLayoutState) nativeAdController.state).layoutParams);
                if (valueHolder.value == null) {
                    ValueHolder valueHolder2 = ValueHolder.of(frameLayout.getLayoutParams()).map(new ViewFunctions(4));
                    if (valueHolder2.value == null) {
                        valueHolder2.value = new FrameLayout.LayoutParams(-2, -2);
                    }
                    AdTask adTask = new AdTask(23, nativeAdController, valueHolder);
                    valueHolder2.whenSet(adTask);
                }
                Object obj3 = valueHolder.value;
                // Params are applied only when the holder ended up with a value.
                if (obj3 != null) {
                    frameLayout.setLayoutParams((FrameLayout.LayoutParams) obj3);
                }
                return;
            case 12:
                FrameLayout frameLayout2 = (FrameLayout) obj;
                nativeAdController.getClass();
                Object obj4 = nativeAdController.secondaryHolder.value;
                // With no loaded ad there is nothing to bind, and ready is left unchanged.
                if (obj4 == null) {
                    return;
                }
                AdBinder adBinder = new AdBinder(nativeAdController, frameLayout2, (MMTemplateAd)obj4, 5);
                nativeAdController.containerHolder.whenSet(adBinder);
                // Cleared once the ad is handed over, so showAd reports NOT_READY until the next
                // load.
                nativeAdController.ready = false;
                return;
            case 13:
                MMAdTemplate mMAdTemplate = (MMAdTemplate) obj;
                nativeAdController.getClass();
                mMAdTemplate.onCreate();
                nativeAdController.getPlacementId();
                // Loading is set before the request, so loadAd skips a second request until a load
                // callback clears it.
                nativeAdController.loading.set(true);
                View view = nativeAdController.activity.getLayoutInflater().inflate(R.layout.native_template_native_container, null);
                ValueHolder valueHolder3 = nativeAdController.containerHolder;
                // An existing container is kept; a fresh inflation is used only for an empty
                // holder.
                if (valueHolder3.value == null) {
                    valueHolder3.value = (SelfRenderAdContainer) view;
                }
                valueHolder3.whenSet(new ViewFunctions(3));
                MMAdConfig mMAdConfig = new MMAdConfig();
                mMAdConfig.imageHeight = 1920;
                mMAdConfig.imageWidth = 1080;
                ViewGroup viewGroup = (ViewGroup) ((FrameLayout) valueHolder3.get()).findViewById(R.id.template_container);
                mMAdConfig.setTemplateContainer(viewGroup);
                mMAdTemplate.load(mMAdConfig, nativeAdController);
                return;
            default:
                ((ExtendedAdListener) obj).onError(nativeAdController.ad, AdErrorCode.NO_CONTAINER);
                return;
        }
    }

    @Override // function.ValueConsumer
    public final void onPrepared(ValueHolder holder) {
        NativeAdController nativeAdController = this.controller;
        nativeAdController.getClass();
        // Overwrites the holder with a new FrameLayout tied to the controller's activity.
        holder.value = new FrameLayout(nativeAdController.activity);
    }
}
