/*
 * Loads and shows a banner through MMAdBanner under the BaseAdApi contract. loadAd creates a
 * MiBannerListener and the MMAdBanner, keeps them in listenerHolder and bannerHolder, fills an
 * MMAdConfig, and nests a positioned container in the host BannerAd before loading with that
 * listener. The listener later reaches this object through a weak reference to read bannerHolder
 * and config and to call show.
 */
package banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.api.BaseAdApi;
import ads.info.AdStateHolderA;
import ads.tasks.ObvavoAdsHolder;
import ad.selfrender.MultiActionHandler;

import loader.BannerViewHelper;
import app.ads.loader.BaseAdManager;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.tool.MapWrapper;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

import ads.tasks.GlideImageLoader;

import nfix.FixFrameLayout;

import util.ValueHolder;

public final class BannerAdImpl2 extends GlideImageLoader implements BaseAdApi {
    public final ValueHolder dispatcher;
    /**
     * Holds the MMAdBanner from loadAd; MiBannerListener passes this holder with each event it
     * reports to AdEventReporter.
     */
    public final ValueHolder bannerHolder = new ValueHolder();

    public BannerAdImpl2(Activity activity, MapWrapper mapWrapper, BannerAd bannerAd) {
        super(activity, mapWrapper, bannerAd, new AdStateHolderA());
        this.dispatcher = new ValueHolder();
    }

    @Override // ads.api.BaseAdApi
    public final AdStateHolderA getAdInfo() {
        // The constructor hands an AdStateHolderA to the superclass as state, which this cast
        // relies on.
        return (AdStateHolderA) this.state;
    }

    @Override // ads.api.BaseAdApi
    public final AdType getAdType() {
        return this.config.opt("adType", null);
    }

    @Override // ads.api.BaseAdApi
    public final boolean getMisTouch() {
        throw null;
    }

    @Override // ads.api.BaseAdApi
    public final String getPlacementId() {
        return this.config.opt("ad_placement_id", "");
    }

    @Override // ads.api.BaseAdApi
    public final void loadAd() {
        MiBannerListener miBannerListener = new MiBannerListener(this);
        this.listenerHolder.value = miBannerListener;
        this.bannerHolder.value = new MMAdBanner(this.activity, getPlacementId());
        ((MMAdBanner) this.bannerHolder.get()).onCreate();
        MMAdConfig config = new MMAdConfig();
        // Kept in adConfig so the container and activity set below and the final load call share
        // one config.
        this.adConfig = config;
        config.supportDeeplink = true;
        config.imageWidth = 640;
        config.imageHeight = 320;
        config.viewWidth = 600;
        config.viewHeight = 90;
        // The host BannerAd gets one full-size FixFrameLayout child (-1 is MATCH_PARENT, -2
        // WRAP_CONTENT), inside which a full-width, wrap-height FrameLayout becomes the banner
        // container.
        ViewGroup frameLayout = new FixFrameLayout(this.activity);
        BannerAd bannerAd = (BannerAd) this.ad;
        // Clearing first means a repeated loadAd replaces the previous container instead of
        // stacking another.
        bannerAd.removeAllViews();
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        bannerAd.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        FrameLayout frameLayout2 = new FrameLayout(this.activity);
        ObvavoAds.Companion.getClass();
        // True gives gravity 49, Gravity.TOP|CENTER_HORIZONTAL (48+1), pinning the container to
        // the top; false gives 81, BOTTOM|CENTER_HORIZONTAL (80+1).
        if (ObvavoAdsHolder.getInstance().getBannerLocation()) {
            layoutParams.gravity = 49;
        } else {
            layoutParams.gravity = 81;
        }
        frameLayout.addView(frameLayout2, layoutParams);
        this.adConfig.setBannerContainer(frameLayout2);
        this.adConfig.setBannerActivity(this.activity);
        BaseAdManager.Companion.getClass();
        View view = BannerViewHelper.createBannerView(this.activity);
        if (view != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        ((MMAdBanner) this.bannerHolder.get()).load(this.adConfig, (MMAdBanner.BannerAdListener) this.listenerHolder.get());
    }

    @Override // ads.api.BaseAdApi
    public final void release() {
        throw null;
    }

    @Override // ads.api.BaseAdApi
    public final void show() {
        // MiBannerListener calls this on each click and through a delayed BannerCloseTask after a
        // show; one action goes to the stored listener, one to the host BannerAd wrapped in a new
        // ValueHolder.
        this.listenerHolder.post(new MultiActionHandler(25));
        ValueHolder.of((BannerAd) this.ad).post(new MultiActionHandler(26));
    }
}
