package app.ads.loader;

import ads.Ad;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Interstitial counterpart of ContinuationAdListener: TRUE goes to resumeWith on load, FALSE on error.
 */
public final class ContinuationInterstitialListener extends BaseAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationInterstitialListener(CancellableContinuationImpl continuation) {
      super();
      this.$continuation = continuation;
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(ad);
      this.$continuation.resumeWith(Boolean.TRUE);
   }

   @Override
   public final void onError(Ad ad, AdErrorCode error) {
      kotlin.jvm.internal.Intrinsics.checkNotNull(ad);
      kotlin.jvm.internal.Intrinsics.checkNotNull(error);
      // BaseAdListener's error handling runs before FALSE is passed on.
      super.onError(ad, error);
      ad.getPlacementId();
      this.$continuation.resumeWith(Boolean.FALSE);
   }
}
