package ads.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import ad.selfrender.AdTask;
import ad.selfrender.MultiActionHandler;

import errors.AdErrorCode;

import app.ads.loader.BaseBannerListener;

import function.ResultConsumer;

import util.ValueHolder;

/**
 * Runs one banner-controller step picked by action. The type of obj depends on the action, and a
 * wrong type fails the cast.
 */
public final class TaskConsumer implements ResultConsumer {
    public final int action;

    public final BannerAdImpl2 controller;

    public TaskConsumer(BannerAdImpl2 bannerAdImpl2, int i) {
        this.action = i;
        this.controller = bannerAdImpl2;
    }

    // Each action value stands for one call site of the banner controller.
    @Override // function.ResultConsumer
    public final void accept(Object obj) {
        int i = this.action;
        BannerAdImpl2 bannerAdImpl2 = this.controller;
        switch (i) {
            case 0:
                ((BaseBannerListener) obj).onAdLoaded(bannerAdImpl2.ad);
                return;
            case 1:
                MMAdTemplate mMAdTemplate = (MMAdTemplate) obj;
                bannerAdImpl2.getClass();
                mMAdTemplate.onCreate();
                bannerAdImpl2.getPlacementId();
                // Loading is set before the request, so loadAd returns early until a load callback
                // clears the flag.
                bannerAdImpl2.loading.set(true);
                View view = bannerAdImpl2.activity.getLayoutInflater().inflate(R.layout.native_template_native_container, null);
                ValueHolder valueHolder = bannerAdImpl2.containerHolder;
                // Keeps a container that was already inflated. The fresh inflation is then
                // dropped.
                if (valueHolder.value == null) {
                    valueHolder.value = (SelfRenderAdContainer) view;
                }
                valueHolder.whenSet(new MultiActionHandler(27));
                MMAdConfig mMAdConfig = new MMAdConfig();
                // Requests portrait images of 1080 x 1920.
                mMAdConfig.imageHeight = 1920;
                mMAdConfig.imageWidth = 1080;
                ViewGroup viewGroup = (ViewGroup) ((FrameLayout) valueHolder.get()).findViewById(R.id.template_container);
                mMAdConfig.setTemplateContainer(viewGroup);
                mMAdTemplate.load(mMAdConfig, bannerAdImpl2);
                return;
            case 2:
                ((BaseBannerListener) obj).onAdClicked(bannerAdImpl2.ad);
                return;
            // Case 3 follows a click and finishes the ad after 1000 ms. Cases 4 (dismissal) and 5
            // (show) wait 100 ms.
            case 3:
                ((FrameLayout) obj).postDelayed(new CleanupTask(bannerAdImpl2, 2), 1000L);
                return;
            case 4:
                ((FrameLayout) obj).postDelayed(new CleanupTask(bannerAdImpl2, 1), 100L);
                return;
            case 5:
                ((FrameLayout) obj).postDelayed(new CleanupTask(bannerAdImpl2, 0), 100L);
                return;
            // Case 6 reports NOT_READY when a load ended without a usable ad.
            case 6:
                BaseBannerListener baseBannerListener = (BaseBannerListener) obj;
                bannerAdImpl2.getClass();
                AdErrorCode adErrorCode = AdErrorCode.NOT_READY;
                baseBannerListener.onError(bannerAdImpl2.ad, adErrorCode);
                return;
            // Case 7 hands the loaded template ad to the container and clears ready, so showing it
            // again needs a new load.
            case 7:
                MMTemplateAd mMTemplateAd = (MMTemplateAd) obj;
                bannerAdImpl2.getClass();
                AdTask adTask = new AdTask(22, bannerAdImpl2, mMTemplateAd);
                bannerAdImpl2.containerHolder.whenSet(adTask);
                bannerAdImpl2.ready = false;
                return;
            // Any other action, including 8 from finishAd, reports dismissal.
            default:
                ((BaseBannerListener) obj).onAdDismissed(bannerAdImpl2.ad);
                return;
        }
    }
}
