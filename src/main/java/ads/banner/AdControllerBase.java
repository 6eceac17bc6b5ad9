package ads.banner;

import android.app.Activity;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ad.selfrender.MultiActionHandler;

import ads.tasks.Ad;
import ads.tasks.AdController;
import ads.tasks.ObvavoAdsHolder;

import ads.tasks.GlideImageLoader;

import util.ValueHolder;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state for template ads. loading stops overlapping loads, secondaryHolder keeps the first
 * loaded ad, and containerHolder keeps the view it renders into.
 */
public abstract class AdControllerBase extends GlideImageLoader implements MMTemplateAd.TemplateAdInteractionListener, MMAdTemplate.TemplateAdListener {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final ValueHolder containerHolder = new ValueHolder();
    public final ValueHolder secondaryHolder = new ValueHolder();
    public final ValueHolder templateHolder = new ValueHolder();

    public AdControllerBase(Activity activity, MapWrapper config, Ad ad, AdController state) {
        super(activity, config, ad, state);
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final AdType getAdType() {
        // Returns null when "adType" is missing from the config.
        return config.opt("adType", null);
    }

    public final String getPlacementId() {
        // Returns an empty string when unset. The template is still created with it.
        return config.opt("ad_placement_id", "");
    }

    /**
     * The held ad goes to the handler before the reference is cleared. Clearing first would give
     * the handler nothing.
     */
    public final void clearContainer() {
        MultiActionHandler multiActionHandler = new MultiActionHandler(29);
        ValueHolder valueHolder = secondaryHolder;
        valueHolder.whenSet(multiActionHandler);
        valueHolder.value = null;
    }

    // Schedules the automatic close when auto-close is on; with "misJudge" set it also needs the last miss-touch to be disallowed.
    public final void closeIfNeeded() {
        Boolean mis = config.opt("misJudge", Boolean.FALSE);
        ObvavoAds.Companion.getClass();
        boolean autoCloseAd = ObvavoAdsHolder.getInstance().isAutoCloseAd(this.getAdType());
        // misJudge only adds a condition. Nothing is ever scheduled without autoCloseAd.
        if (mis.booleanValue()) {
            if (!ObvavoAdsHolder.getInstance().getLastIsAllowMissTouch(this.getAdType())) {
                if (autoCloseAd) {
                    ObvavoAdsHolder.getInstance().delayCall(200L, new DelayedAction(this, 0));
                }
            }
        } else if (autoCloseAd) {
            ObvavoAdsHolder.getInstance().delayCall(200L, new DelayedAction(this, 1));
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public void onTemplateAdLoadError(MMAdError mMAdError) {
        loading.set(false);
    }

    @Override // com.xiaomi.ad.mediation.template.MMAdTemplate.TemplateAdListener
    public void onTemplateAdLoaded(List templateAdList) {
        // Cleared on every result so that a new load may start.
        loading.set(false);
        ValueHolder valueHolder = secondaryHolder;
        // A null or empty list resets the held ad and readiness. From a longer list, only the
        // first ad is kept.
        if (templateAdList == null || templateAdList.isEmpty()) {
            ready = false;
            valueHolder.value = null;
            return;
        }
        valueHolder.value = (MMTemplateAd)templateAdList.get(0);
        ready = true;
    }

    public abstract void show();
}
