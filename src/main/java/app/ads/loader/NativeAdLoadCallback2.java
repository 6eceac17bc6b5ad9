/*
 * Turns one ad load into a boolean coroutine result, like InterstitialLoadCallback but built with
 * super(1). A load resumes with true, and an error runs the base class's onError, then resumes
 * with false.
 */
package app.ads.loader;

import ads.tasks.Ad;
import apk.channel.ApkUtils;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeAdLoadCallback2 extends BaseAdListener2 {
    public final CancellableContinuation $continuation;

    public NativeAdLoadCallback2(CancellableContinuation continuation) {
        super(1);
        this.$continuation = continuation;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        ApkUtils.resumeSafely(this.$continuation, true);
    }

    @Override
    public final void onError(Ad ad, AdErrorCode adErrorCode) {
        // The base class handles the error before the suspended caller is resumed.
        super.onError(ad, adErrorCode);
        ad.getPlacementId();
        ApkUtils.resumeSafely(this.$continuation, false);
    }
}
