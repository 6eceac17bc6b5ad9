/*
 * Base banner listener that records every click as a c_Banner event and also passes the first
 * click to the cache reporter.
 */
package app.ads.loader;

import ads.listener.AdListener;
import ads.tasks.Ad;
import cache.AdCacheState;
import com.obvavo.core.statistics.ReportEventFactory;

public abstract class BaseBannerListener implements AdListener {
    /**
     * Kept per listener instance and never reset here, so each instance reaches the reporter at
     * most once.
     */
    public boolean clickReported;

    public abstract void onAdDismissed(Ad ad);

    @Override
    public final void onAdClicked(Ad ad) {
        ReportEventFactory.make().onEvent("c_Banner");
        // report only the first click
        if (!this.clickReported) {
            this.clickReported = true;
            AdCacheState.getAdReporter().reportAdClickError(ad.getPlacementId(), ad.getAdType().getAdType());
        }
    }
}
