package ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.BannerAd;
import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import ad.selfrender.MultiActionHandler;

import ads.api.BaseAdApi;
import ads.info.AdStateHolderA;

import util.ValueHolder;

import java.util.List;
import java.util.Objects;

/**
 * Banner built on a template ad. Most steps are handed to value holders through whenSet instead of
 * being run directly.
 */
public final class BannerAdImpl2 extends AdControllerBase implements BaseAdApi {

    public BannerAdImpl2(Activity activity, MapWrapper adInfo, BannerAd viewContainer) {
        super(activity, adInfo, viewContainer, new AdStateHolderA());
    }

    @Override // ads.api.BaseAdApi
    public final AdStateHolderA getAdInfo() {
        return (AdStateHolderA) state;
    }

    @Override
    public final void show() {
        // Action 5 posts finishAd on the container 100 ms later, so show() here closes the banner.
        TaskConsumer taskConsumer = new TaskConsumer(this, 5);
        containerHolder.whenSet(taskConsumer);
    }

    /**
     * Order: the held ad is dropped first, then the container is handled, then dismissal is
     * reported through action 8.
     */
    public final void finishAd() {
        clearContainer();
        MultiActionHandler multiActionHandler = new MultiActionHandler(28);
        containerHolder.whenSet(multiActionHandler);
        // The next show puts the kept container into new frames: it leaves its frame, and the
        // frames leave the banner.
        containerHolder.whenSet(container -> {
            if (((View) container).getParent() instanceof ViewGroup) {
                ((ViewGroup) ((View) container).getParent()).removeView((View) container);
            }
        });
        ((BannerAd) this.ad).removeAllViews();
        TaskConsumer taskConsumer = new TaskConsumer(this, 8);
        ((AdStateHolderA) state).callbacks.whenSet(taskConsumer);
    }

    @Override
    public final void loadAd() {
        // Only one load at a time. The flag is set by TaskConsumer action 1 and cleared by either
        // load callback.
        if (this.loading.get()) {
            return;
        }
        MMAdTemplate mMAdTemplate = new MMAdTemplate(this.activity, getPlacementId());
        ValueHolder valueHolder = this.templateHolder;
        // Replaces any earlier template before its load is queued.
        valueHolder.value = mMAdTemplate;
        TaskConsumer taskConsumer = new TaskConsumer(this, 1);
        valueHolder.whenSet(taskConsumer);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdClicked() {
        // The listener hears of the click first. The banner is then finished 1000 ms later.
        this.ready = false;
        TaskConsumer taskConsumer = new TaskConsumer(this, 2);
        ((AdStateHolderA) state).callbacks.whenSet(taskConsumer);
        TaskConsumer taskConsumer2 = new TaskConsumer(this, 3);
        containerHolder.whenSet(taskConsumer2);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdDismissed() {
        this.ready = false;
        TaskConsumer taskConsumer = new TaskConsumer(this, 4);
        containerHolder.whenSet(taskConsumer);
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdRenderFailed() {
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onAdShow() {
        // Ready is cleared before the auto-close check is made.
        this.ready = false;
        closeIfNeeded();
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public final void onError(MMAdError mMAdError) {
        this.ready = false;
        ErrorConsumer errorConsumer = new ErrorConsumer(this, mMAdError, 1);
        ((AdStateHolderA) state).callbacks.whenSet(errorConsumer);
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public final void onTemplateAdLoadError(MMAdError mMAdError) {
        super.onTemplateAdLoadError(mMAdError);
        ErrorConsumer errorConsumer = new ErrorConsumer(this, mMAdError, 0);
        ((AdStateHolderA) state).callbacks.whenSet(errorConsumer);
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public final void onTemplateAdLoaded(List list) {
        // The base call keeps the first ad and sets ready. A null or empty list leaves ready
        // false, which ends in NOT_READY below.
        super.onTemplateAdLoaded(list);
        AdStateHolderA a = (AdStateHolderA) state;
        TaskConsumer taskConsumer = new TaskConsumer(this, 0);
        a.callbacks.whenSet(taskConsumer);
        if (!this.ready) {
            TaskConsumer taskConsumer2 = new TaskConsumer(this, 6);
            a.callbacks.whenSet(taskConsumer2);
            return;
        }
        // If the ad view is not yet in a window, an attach listener is registered instead of
        // binding now.
        BannerAd bannerAd = (BannerAd) this.ad;
        if (bannerAd.isAttachedToWindow()) {
            TaskConsumer taskConsumer3 = new TaskConsumer(this, 7);
            secondaryHolder.whenSet(taskConsumer3);
            Objects.toString(getAdType());
            return;
        }
        Objects.toString(getAdType());
        bannerAd.addOnAttachStateChangeListener(new AttachListener(this));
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
