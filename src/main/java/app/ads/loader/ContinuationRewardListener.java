package app.ads.loader;

import ads.Ad;
import ads.tasks.ObvavoAdsHolder;
import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import report.EventReporter;
import state.AdCacheState;

/**
 * Hands TRUE or FALSE with the continuation to resumeWith on load or error. It also notifies the chain
 * node on error and on dismissal.
 */
public final class ContinuationRewardListener extends BaseBannerListener {
    public final CancellableContinuation continuation;
    public final AdChainNode node;

    public ContinuationRewardListener(CancellableContinuationImpl continuation, AdChainNode node) {
        super();
        this.continuation = continuation;
        this.node = node;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(ad);
        this.continuation.resumeWith(Boolean.TRUE);
        ObvavoAdsHolder.getInstance().resumeWebView();
    }

    @Override
    public final void onError(Ad ad, AdErrorCode error) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(ad);
        kotlin.jvm.internal.Intrinsics.checkNotNull(error);

        EventReporter reporter = ReportEventFactory.make();
        AdType adType = ad.getAdType();
        String eventPrefix = null;
        if (adType != null) {
            eventPrefix = adType.getAdType();
        }
        if (eventPrefix == null) {
            eventPrefix = "errorAdType";
        }
        reporter.onEvent(eventPrefix,
                error.code,
                error.message,
                error.domain,
                error.detail);
        // On error the chain is notified as closed, so every node up the chain removes its config
        // from its helper.
        AdChainNode parent = this.node;
        if (parent != null) {
            parent.notifyClosed();
        }
        ad.getPlacementId();
        this.continuation.resumeWith(Boolean.FALSE);
    }

    @Override
    public final void onAdDismissed(Ad ad) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(ad);
        // The dismissal time is stored before the chain is notified as shown.
        AdCacheState.getShowLoader().getLastShowTimeStamp().set(System.currentTimeMillis());
        AdChainNode parent = this.node;
        if (parent != null) {
            parent.notifyShown();
        }
        ObvavoAdsHolder.getInstance().resumeWebView();
    }
}
