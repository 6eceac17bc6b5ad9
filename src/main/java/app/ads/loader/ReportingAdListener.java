/*
 * Base ad listener that sends statistics events through ReportEventFactory.make(). Clicks and
 * displays are reported at most once per instance through two flags, and dismissals are reported
 * on every call. Errors are reported with their code, message, domain and detail under the ad type
 * name. Click and display also pass the placement id and ad type name to AdCacheState's reporter.
 */
package app.ads.loader;

import ads.listener.AdListener;
import ads.tasks.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import cache.AdCacheState;
import errors.AdErrorCode;
import report.EventReporter;

@SuppressWarnings("all")
public abstract class ReportingAdListener implements AdListener {
    /**
     * Nothing here clears these flags, so a listener reused for a second ad sends no further click
     * or display event.
     */
    public boolean displayReported;
    public boolean clickReported;

    @Override
    public void onAdClicked(final Ad ad) {
        if (!clickReported) {
            ReportEventFactory.make().onEvent("c_Interstitial");
            clickReported = true;
            AdCacheState
                    .getAdReporter()
                    .reportAdClickError(ad.getPlacementId(), ad.getAdType().getAdType());
        }
    }

    @Override
    public void onAdLoaded(final Ad ad) {
    }

    public void onDismissed(final Ad ad) {
        ReportEventFactory.make().onEvent("dm_inters");
    }

    public void onDisplayed(final Ad ad) {
        if (!displayReported) {
            ReportEventFactory.make().onEvent("s_Interstitial");
            displayReported = true;
            AdCacheState
                    .getAdReporter()
                    .reportAdShowError(ad.getPlacementId(), ad.getAdType().getAdType());
        }
    }

    @Override
    public void onError(final Ad ad, final AdErrorCode error) {
        // A null ad type becomes the event name errorAdType instead of failing. The error must be
        // non-null because its fields are read directly.
        final EventReporter reporter = ReportEventFactory.make();
        final AdType adType = ad.getAdType();
        final String adTypeName = adType != null ? adType.getAdType() : null;
        reporter
                .onEvent(
                        adTypeName == null ?
                                "errorAdType" :
                                adTypeName,
                        error.code,
                        error.message,
                        error.domain,
                        error.detail);
    }
}
