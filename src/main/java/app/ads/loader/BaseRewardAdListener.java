/*
 * Base AdEventListener for reward ads. Each presentation reports earn_reward, and each click
 * reports c_reward. The first click per instance also goes to the cache reporter. Errors arriving
 * through onError are reported under the ad type string, or errorAdType when it is missing, while
 * onAdError, onAdClosed and onAdLoaded do nothing here.
 */
package app.ads.loader;

import ads.listener.AdEventListener;
import ads.tasks.Ad;
import cache.AdCacheState;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import errors.AdErrorCode;
import report.EventReporter;

public abstract class BaseRewardAdListener implements AdEventListener {
    /**
     * Neither read nor written by this class; callers or subclasses set and check it.
     */
    public boolean rewardReady;
    /**
     * Guards the one-time reporter call in onAdClicked and is never cleared here.
     */
    public boolean rewardClicked;

    /**
     * Separate from onError; only onError emits the error event.
     */
    @Override
    public void onAdError(Ad ad, AdErrorCode adErrorCode) {
    }

    @Override
    public void onAdPresented(Ad ad) {
        ReportEventFactory.make().onEvent("earn_reward");
    }

    @Override
    public void onAdClosed(Ad ad) {
    }

    @Override
    public final void onAdClicked(Ad ad) {
        ReportEventFactory.make().onEvent("c_reward");
        // report only the first click
        if (!this.rewardClicked) {
            this.rewardClicked = true;
            AdCacheState.getAdReporter().reportAdClickError(ad.getPlacementId(), ad.getAdType().getAdType());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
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
