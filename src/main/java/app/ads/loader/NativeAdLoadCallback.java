/*
 * Turns reward-listener load events into a Boolean for a suspended caller. onAdLoaded resumes the
 * continuation with true. onError runs the base error handling and then resumes with false.
 */
package app.ads.loader;

import ads.tasks.Ad;
import errors.AdErrorCode;
import apk.channel.ApkUtils;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeAdLoadCallback extends BaseRewardAdListener {
    public final CancellableContinuation continuation;

    public NativeAdLoadCallback(final CancellableContinuation<Boolean> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onAdLoaded(final Ad ad) {
        ApkUtils.resumeSafely(continuation, Boolean.TRUE);
    }

    @Override
    public final void onError(final Ad ad, final AdErrorCode error) {
        // The base handling runs before the resume, so its reporting has returned by the time the
        // waiting code continues.
        super.onError(ad, error);
        ad.getPlacementId();
        ApkUtils.resumeSafely(continuation, Boolean.FALSE);
    }
}
