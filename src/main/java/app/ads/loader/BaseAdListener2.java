/*
 * Base listener that reports ad lifecycle events. Errors become an event named after the ad type.
 * Display and click each send a fixed event every time, and only on the first occurrence per
 * listener do they also send a report to the shared AdReporter with the placement id and type
 * name. The shown and clicked flags hold that once-only state, so an instance reused for a second
 * ad would skip that ad's reports. Load and dismiss only null-check their argument and leave any
 * real handling to subclasses.
 */
package app.ads.loader;

import kotlin.jvm.internal.Intrinsics;

import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;

import ads.tasks.Ad;
import errors.AdErrorCode;
import ads.listener.ExtendedAdListener;
import report.EventReporter;
import cache.AdCacheState;

public abstract class BaseAdListener2 implements ExtendedAdListener {
    /**
     * Set on the first click; later clicks still send c_Native but skip the AdReporter report.
     */
    public boolean clicked;
    /**
     * Set on the first display; later displays still send s_Native but skip the AdReporter report.
     */
    public boolean shown;
    public final int variant;

    public BaseAdListener2(int variant) {
        this.variant = variant;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNull(ad);
    }

    @Override
    public void onError(
            Ad ad,
            AdErrorCode adError) {
        Intrinsics.checkNotNull(ad);
        Intrinsics.checkNotNull(adError);

        EventReporter reporter = ReportEventFactory.make();
        AdType adType = ad.getAdType();
        // Falls back to "errorAdType" when the ad has no type or the type's name is null, so the
        // event name is never null.
        String eventPrefix = null;
        if (adType != null) {
            eventPrefix = adType.getAdType();
        }
        if (eventPrefix == null) {
            eventPrefix = "errorAdType";
        }
        reporter.onEvent(eventPrefix,
                adError.code,
                adError.message,
                adError.domain,
                adError.detail);
    }

    @Override
    public void onDisplayed(Ad ad) {
        Intrinsics.checkNotNull(ad);

        ReportEventFactory.make().onEvent("s_Native");

        if (this.shown) {
            return;
        }
        // The flag is set before the null checks below, so a null placement or type throws and
        // still counts as shown.
        this.shown = true;
        AdReporter reporter = AdCacheState.getAdReporter();
        String placementId = ad.getPlacementId();
        Intrinsics.checkNotNull(placementId);
        AdType adType = ad.getAdType();
        Intrinsics.checkNotNull(adType);
        String adTypeValue = adType.getAdType();
        Intrinsics.checkNotNull(adTypeValue);
        reporter.reportAdShowError(placementId, adTypeValue);
    }

    @Override
    public void onAdDismissed(Ad ad) {
        Intrinsics.checkNotNull(ad);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Intrinsics.checkNotNull(ad);

        //埋点上报
        ReportEventFactory.make().onEvent("c_Native");

        if (this.clicked) {
            return;
        }
        this.clicked = true;
        AdReporter reporter = AdCacheState.getAdReporter();
        String placementId = ad.getPlacementId();
        Intrinsics.checkNotNull(placementId);
        AdType adType = ad.getAdType();
        Intrinsics.checkNotNull(adType);
        String adTypeValue = adType.getAdType();
        Intrinsics.checkNotNull(adTypeValue);
        reporter.reportAdClickError(placementId, adTypeValue);
    }
}
