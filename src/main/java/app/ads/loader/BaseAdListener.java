/*
 * Base AdListener that does nothing on clicks or loads and reports each error as an event named
 * after the ad's type string.
 */
package app.ads.loader;

import ads.listener.AdListener;
import ads.tasks.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import errors.AdErrorCode;
import report.EventReporter;

public abstract class BaseAdListener implements AdListener {
    /**
     * Final, so subclasses cannot attach their own click handling.
     */
    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdErrorCode adErrorCode) {
        String eventName;
        EventReporter reporter = ReportEventFactory.make();
        AdType adType = ad.getAdType();
        // Either a null AdType or a null type string falls back to the event name errorAdType; the
        // error's code, message, domain and detail go with it in both cases.
        String adTypeName = adType == null ? null : adType.getAdType();
        if (adTypeName == null) {
            eventName = "errorAdType";
        } else {
            eventName = adTypeName;
        }
        reporter.onEvent(eventName, adErrorCode.code, adErrorCode.message, adErrorCode.domain, adErrorCode.detail);
    }
}
