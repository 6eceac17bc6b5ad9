/*
 * Helper for NativeTemplateAd whose step depends on which interface method is called and, for
 * accept, on kind. accept forwards events to an ExtendedAdListener, posts delayed closes, shows
 * the ad container and starts the template load. apply attaches the ad view to the activity's ad
 * container, fill stores a new FrameLayout, and run reports a missing container. Kinds without a
 * case, such as 13, report CONTAINER_MISSING.
 */
package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import errors.AdErrorCode;
import function.Action;
import function.Mapper;
import function.ResultConsumer;
import function.ValueConsumer;
import util.ValueHolder;
import ads.info.AdLayoutState;
import ads.listener.ExtendedAdListener;
import app.ads.loader.AdContainerHelper;
import ad.selfrender.AdTask;

import nfix.FixFrameLayout;

public final class NativeAdDispatcher implements ResultConsumer, ValueConsumer, Mapper, Action {
    /** Selects which step this instance performs. */
    public final int kind;

    public final NativeTemplateAd owner;

    @Override
    public final void run() {
        NativeTemplateAd owner = this.owner;
        final NativeAdDispatcher nativeAdDispatcher = new NativeAdDispatcher(owner, 13);
        ((AdLayoutState) owner.state).callbacks.ifPresent(nativeAdDispatcher);
    }

    @Override
    public final Object apply(Object arg) {
        // apply also ignores kind; loadAd reaches it through adContainer.map with kind 5.
        View view = (FrameLayout) arg;
        NativeTemplateAd owner = this.owner;
        // Attach the ad view to the activity's container the first time it is used
        if (view.getParent() == null) {
            Activity activity = owner.activity;
            // If getAdContainer returns null nothing is attached, yet the view is still returned.
            FrameLayout frameLayout = AdContainerHelper.getAdContainer(activity, 2);
            if (frameLayout != null) {
                ViewGroup fixFrameLayout = new FixFrameLayout(activity);
                // The view wraps its content in a FixFrameLayout that fills the activity
                // container; -1 is MATCH_PARENT, -2 WRAP_CONTENT.
                fixFrameLayout.addView(view, new FrameLayout.LayoutParams(-2, -2));
                frameLayout.addView(fixFrameLayout, new FrameLayout.LayoutParams(-1, -1));
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            }
        }
        return view;
    }

    public NativeAdDispatcher(NativeTemplateAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void fill(final ValueHolder valueHolder) {
        NativeTemplateAd owner = this.owner;
        // fill ignores kind and replaces whatever the holder held with a new empty FrameLayout.
        valueHolder.value = new FrameLayout(owner.activity);
    }

    @Override
    public final void accept(final Object obj) {
        NativeTemplateAd owner = this.owner;
        switch (this.kind) {
            case 0: {
                FrameLayout frameLayout = (FrameLayout) obj;
                Runnable runnable = new NativeDelayedTask(owner, 1);
                // A dismissal closes the ad after 100 ms.
                frameLayout.postDelayed(runnable, 100L);
                return;
            }
            case 1:
                ((ExtendedAdListener) obj).onAdDismissed(owner.ad);
                return;
            case 2:
                ((ExtendedAdListener) obj).onDisplayed(owner.ad);
                return;
            case 3:
                ((ExtendedAdListener) obj).onAdLoaded(owner.ad);
                return;
            case 6:
                ((ExtendedAdListener) obj).onAdClicked(owner.ad);
                return;
            case 7: {
                FrameLayout frameLayout = (FrameLayout) obj;
                Runnable runnable = new NativeDelayedTask(owner, 0);
                // A click closes the ad after 1000 ms.
                frameLayout.postDelayed(runnable, 1000L);
                return;
            }
            case 8:
                ((ExtendedAdListener) obj).onError(owner.ad, AdErrorCode.NOT_READY);
                return;
            case 9:
                ((ExtendedAdListener) obj).onError(owner.ad, AdErrorCode.AD_SHOWING);
                return;
            case 11: {
                final FrameLayout frameLayout = (FrameLayout) obj;
                // The container from adContainer goes with AdTask 24 to whatever secondaryHolder
                // holds.
                final AdTask adTask = new AdTask(24, owner, frameLayout);
                owner.secondaryHolder.ifPresent(adTask);
                return;
            }
            case 12: {
                final MMAdTemplate mMAdTemplate = (MMAdTemplate) obj;
                mMAdTemplate.onCreate();
                owner.getPlacementId();
                // Set before inflating, so a loadAd during this load creates no second template.
                owner.loading.set(true);
                View view = owner.activity.getLayoutInflater().inflate(R.layout.native_template_native_container, null);
                ValueHolder valueHolder = owner.containerHolder;
                // The inflated layout is stored only when no container is held yet.
                if (valueHolder.value == null) {
                    valueHolder.value = (SelfRenderAdContainer) view;
                }
                ViewFunctions viewFunctions = new ViewFunctions(9);
                valueHolder.ifPresent(viewFunctions);
                MMAdConfig mMAdConfig = new MMAdConfig();
                // Same 1080 by 1920 size as the interstitial, with no landscape width change.
                mMAdConfig.imageHeight = 1920;
                mMAdConfig.imageWidth = 1080;
                FrameLayout frameLayout = (FrameLayout) valueHolder.get();
                mMAdConfig.setTemplateContainer((ViewGroup) frameLayout.findViewById(R.id.template_container));
                // owner receives the result in onTemplateAdLoaded or onTemplateAdLoadError.
                mMAdTemplate.load(mMAdConfig, owner);
                return;
            }
            default:
                ((ExtendedAdListener) obj).onError(owner.ad, AdErrorCode.CONTAINER_MISSING);
                return;
        }
    }
}
