/*
 * Bridges MMAdBanner load callbacks and MMBannerAd action callbacks to the app side, posting each
 * event through the inherited holder. Every event but render failure is also reported to
 * AdEventReporter: 1 load error, 2 loaded, 3 shown, 4 clicked, 5 dismissed. The BannerAdImpl2 is
 * looked up again through the weak adRef on each callback.
 */
package banner;

import ads.tasks.Ad;
import ads.tasks.ObvavoAdsHolder;
import ads.info.AdStateHolderA;
import ad.selfrender.AdTask;
import errors.ErrorCallback;
import ads.report.AdEventReporter;
import ads.base.BaseAdListener;

import com.obvavo.ads.AdType;
import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.tool.Enhance;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.lang.ref.WeakReference;
import java.util.List;

import util.ValueHolder;

public final class MiBannerListener extends BaseAdListener implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {
    /**
     * show() on the ad runs before the click event 0 is posted and reported.
     */
    @Override
    public final void onAdClicked() {
        ((BannerAdImpl2) ((WeakReference) this.adRef).get()).show();
        ((ValueHolder) this.holder).post(new BannerCallbackConsumer(this, 0));
        AdEventReporter.report(4, (Ad) ((WeakReference) this.adRef).get(), ((BannerAdImpl2) ((WeakReference) this.adRef).get()).bannerHolder);
    }

    @Override
    public final void onAdDismissed() {
        ((ValueHolder) this.holder).post(new BannerCallbackConsumer(this, 1));
        AdEventReporter.report(5, (Ad) ((WeakReference) this.adRef).get(), ((BannerAdImpl2) ((WeakReference) this.adRef).get()).bannerHolder);
    }

    @Override
    public final void onAdRenderFail(int code, String str) {
        ((ValueHolder) this.holder).post(new ErrorCallback(code, this, str, 2));
    }

    @Override
    public final void onAdShow() {
        AdEventReporter.report(3, (Ad) ((WeakReference) this.adRef).get(), ((BannerAdImpl2) ((WeakReference) this.adRef).get()).bannerHolder);
        // misJudge defaults to false; when true, a close is scheduled only if the last miss-touch
        // check disallowed it and auto close is on, e.g. allowed true gives nothing; when false,
        // auto close alone decides.
        boolean misJudge = ((BannerAdImpl2) ((WeakReference) this.adRef).get()).config.opt("misJudge", false).booleanValue();
        ObvavoAds.Companion.getClass();
        boolean autoCloseAd = ObvavoAdsHolder.getInstance().isAutoCloseAd(AdType.BANNER_AD);
        if (misJudge) {
            if (!ObvavoAdsHolder.getInstance().getLastIsAllowMissTouch(AdType.BANNER_AD) && autoCloseAd) {
                ObvavoAdsHolder.getInstance().delayCall(200L, new BannerCloseTask(this, 0));
                return;
            }
            return;
        }
        if (autoCloseAd) {
            ObvavoAdsHolder.getInstance().delayCall(200L, new BannerCloseTask(this, 1));
        }
    }

    @Override // com.xiaomi.ad.mediation.bannermimo.MMAdBanner.BannerAdListener
    public final void onBannerAdLoadError(MMAdError error) {
        ((ValueHolder) this.holder).post(new AdTask(19, this, error));
        AdEventReporter.report(1, (Ad) ((WeakReference) this.adRef).get(), ((BannerAdImpl2) ((WeakReference) this.adRef).get()).bannerHolder);
    }

    @Override // com.xiaomi.ad.mediation.bannermimo.MMAdBanner.BannerAdListener
    public final void onBannerAdLoaded(List list) {
        // Only the first MMBannerAd is used; a null or empty list skips rendering but the load is
        // still reported with code 2.
        if (list != null && list.size() > 0) {
            MMBannerAd bannerAd = (MMBannerAd) list.get(0);
            // The render task is paired with a BannerCallbackConsumer of event 2, whose accept
            // reports onAdLoaded and whose onFail reports a render failure.
            Enhance.tryCatchRun(new AdTask(20, this, bannerAd), new BannerCallbackConsumer(this, 2));
        }
        AdEventReporter.report(2, (Ad) ((WeakReference) this.adRef).get(), ((BannerAdImpl2) ((WeakReference) this.adRef).get()).bannerHolder);
    }

    public MiBannerListener(BannerAdImpl2 bannerAdImpl2) {
        // The listener takes the ad and the callbacks from its AdStateHolderA state, so the ad
        // must carry that state type.
        super(bannerAdImpl2, ((AdStateHolderA) bannerAdImpl2.state).callbacks);
    }
}
