package app.ads.loader;

import ads.tasks.Ad;
import errors.AdErrorCode;
import support.CoroutineSupport;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdLoadCallbackWithListener extends BaseNativeAdListener {
    public final AdCallback callback;
    public final CancellableContinuation<Boolean> continuation;

    public AdLoadCallbackWithListener(final AdCallback callback, final CancellableContinuationImpl<Boolean> continuation) {
        super();
        this.callback = callback;
        this.continuation = continuation;
    }

    /**
     * A successful load resumes with true and does not notify the callback.
     */
    @Override
    public final void onAdLoaded(final Ad ad) {
        CoroutineSupport.resumeSafely(continuation, Boolean.TRUE);
    }

    @Override
    public final void onError(final Ad ad, final AdErrorCode error) {
        super.onError(ad, error);
        ad.getPlacementId();
        // The callback may be null. When it is set, it is told of the failure before the coroutine
        // is resumed with false.
        final AdCallback adCallback = callback;
        if (adCallback != null) {
            adCallback.onFailed();
        }
        CoroutineSupport.resumeSafely(continuation, Boolean.FALSE);
    }
}
