/*
 * Turns native ad load events into a Boolean for a suspended caller. A successful load resumes the
 * continuation with true. An error first runs the base handling and the optional failure callback,
 * then resumes with false.
 */
package app.ads.loader;

import ads.tasks.Ad;
import errors.AdErrorCode;
import apk.channel.ApkUtils;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class AdLoadCallbackWithListener extends BaseNativeAdListener {
    public final AdCloseFailCallback callback;
    public final CancellableContinuation continuation;

    public AdLoadCallbackWithListener(final AdCloseFailCallback callback, final CancellableContinuation<Boolean> continuation) {
        super();
        this.callback = callback;
        this.continuation = continuation;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        ApkUtils.resumeSafely(continuation, Boolean.TRUE);
    }

    @Override
    public final void onError(final Ad ad, final AdErrorCode error) {
        super.onError(ad, error);
        ad.getPlacementId();
        final AdCloseFailCallback adCallback = callback;
        // The callback may be null, and then only the waiting coroutine learns of the failure.
        if (adCallback != null) {
            adCallback.onFailed();
        }
        ApkUtils.resumeSafely(continuation, Boolean.FALSE);
    }
}
