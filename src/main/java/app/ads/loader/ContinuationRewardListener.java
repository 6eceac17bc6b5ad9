/*
 * Listener for a coroutine-backed load that reports errors inline instead of through its parent.
 * Both load and dismissal resume the shared web view. Errors release the chain's configs through
 * notifyClosed. Dismissal records the show loader's last-show time and walks the chain with
 * notifyShown.
 */
package app.ads.loader;

import kotlin.jvm.internal.Intrinsics;

import ads.tasks.Ad;
import ads.tasks.ObvavoAdsHolder;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import errors.AdErrorCode;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import report.EventReporter;
import cache.AdCacheState;

/**
 * Hands TRUE or FALSE with the continuation to ApkUtils.resumeSafely on load or error. It also notifies the chain
 * node on error and on dismissal.
 */
public final class ContinuationRewardListener extends BaseBannerListener {
    public final CancellableContinuation continuation;
    public final AdChainNode node;

    public ContinuationRewardListener(CancellableContinuation continuation, AdChainNode node) {
        super();
        this.continuation = continuation;
        this.node = node;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Intrinsics.checkNotNull(ad);
        // The caller is resumed first and the web view second.
        ApkUtils.resumeSafely(this.continuation, Boolean.TRUE);
        ObvavoAdsHolder.getInstance().resumeWebView();
    }

    @Override
    public final void onError(Ad ad, AdErrorCode error) {
        Intrinsics.checkNotNull(ad);
        Intrinsics.checkNotNull(error);

        EventReporter reporter = ReportEventFactory.make();
        AdType adType = ad.getAdType();
        String eventPrefix = null;
        if (adType != null) {
            eventPrefix = adType.getAdType();
        }
        // Same fallback as the base listeners: a missing type or type name gives the event name
        // "errorAdType".
        if (eventPrefix == null) {
            eventPrefix = "errorAdType";
        }
        reporter.onEvent(eventPrefix,
                error.code,
                error.message,
                error.domain,
                error.detail);
        // The node may be null. When it isn't, removeUsedAd runs for every node up the chain
        // before the coroutine is resumed with FALSE.
        AdChainNode parent = this.node;
        if (parent != null) {
            parent.notifyClosed();
        }
        ad.getPlacementId();
        ApkUtils.resumeSafely(this.continuation, Boolean.FALSE);
    }

    @Override
    public final void onAdDismissed(Ad ad) {
        Intrinsics.checkNotNull(ad);
        // The timestamp is taken when the ad is dismissed, not when it is displayed, in epoch
        // milliseconds.
        AdCacheState.getShowLoader().getLastShowTimeStamp().set(System.currentTimeMillis());
        AdChainNode parent = this.node;
        if (parent != null) {
            // Dismissal calls notifyShown rather than notifyClosed, so no configs are handed to
            // removeUsedAd on this path.
            parent.notifyShown();
        }
        ObvavoAdsHolder.getInstance().resumeWebView();
    }
}
