/*
 * Base ExtendedAdListener for native ads. Each click reports c_Native_auto and each display
 * reports s_Native_auto, while dismiss and load do nothing. Errors are reported by the same rule
 * as BaseAdListener: the event takes the ad type string, or errorAdType when that string or the
 * type is null.
 */
package app.ads.loader;

import ads.listener.ExtendedAdListener;
import ads.tasks.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import errors.AdErrorCode;
import report.EventReporter;

public abstract class BaseNativeAdListener implements ExtendedAdListener {
    @Override
    public void onAdDismissed(Ad ad) {
    }

    /**
     * Final, so subclasses may change display and error handling but not the click event.
     */
    @Override
    public final void onAdClicked(Ad ad) {
        ReportEventFactory.make().onEvent("c_Native_auto");
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    /**
     * A subclass that overrides this without calling super loses the s_Native_auto event.
     */
    @Override
    public void onDisplayed(Ad ad) {
        ReportEventFactory.make().onEvent("s_Native_auto");
    }

    @Override
    public void onError(Ad ad, AdErrorCode adErrorCode) {
        String eventName;
        EventReporter reporter = ReportEventFactory.make();
        AdType adType = ad.getAdType();
        String adTypeName = adType == null ? null : adType.getAdType();
        if (adTypeName == null) {
            eventName = "errorAdType";
        } else {
            eventName = adTypeName;
        }
        reporter.onEvent(eventName, adErrorCode.code, adErrorCode.message, adErrorCode.domain, adErrorCode.detail);
    }
}
