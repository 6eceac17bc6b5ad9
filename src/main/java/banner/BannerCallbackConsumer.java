/*
 * Delivers one banner event to a BaseBannerListener, with the code fixed at construction choosing
 * click (0), dismiss (1) or load. Each accept resolves the ad through the MiBannerListener's weak
 * reference, so the BannerAdImpl2 must still be reachable when it runs.
 */
package banner;

import function.ResultConsumer;
import app.ads.loader.BaseBannerListener;
import ads.tasks.Ad;

import java.lang.ref.WeakReference;

import util.ConfRequest;

public final class BannerCallbackConsumer implements ResultConsumer, ConfRequest {
    public final int event;
    public final MiBannerListener listener;

    public BannerCallbackConsumer(MiBannerListener listener, int event) {
        this.event = event;
        this.listener = listener;
    }

    @Override // consumer.ResultConsumer
    public final void accept(Object baseBannerListener) {
        switch (this.event) {
            case 0:
                BaseBannerListener baseBannerListener2 = (BaseBannerListener) baseBannerListener;
                baseBannerListener2.onAdClicked(((BannerAdImpl2) ((WeakReference) this.listener.adRef).get()).ad);
                return;
            case 1:
                BaseBannerListener baseBannerListener3 = (BaseBannerListener) baseBannerListener;
                baseBannerListener3.onAdDismissed(((BannerAdImpl2) ((WeakReference) this.listener.adRef).get()).ad);
                return;
            // Any event other than 0 or 1 reports the load.
            default:
                BaseBannerListener baseBannerListener4 = (BaseBannerListener) baseBannerListener;
                Ad ad = ((BannerAdImpl2) ((WeakReference) this.listener.adRef).get()).ad;
                baseBannerListener4.onAdLoaded(ad);
                return;
        }
    }

    @Override // util.ConfRequest
    public final void onFail() {
        // MiBannerListener passes this object to Enhance.tryCatchRun with the render task; onFail
        // forwards code -1 and an empty message to onAdRenderFail, which posts an ErrorCallback.
        this.listener.onAdRenderFail(-1, "");
    }
}
