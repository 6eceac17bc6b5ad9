package app.ads.loader;

import ads.Ad;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Hands TRUE with the continuation to resumeWith on load, and FALSE on error.
 */
public final class ContinuationAdListener extends ReportingAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationAdListener(CancellableContinuationImpl continuation) {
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
      // The parent's error handling runs before FALSE is handed over.
      super.onError(ad, error);
      ad.getPlacementId();
      this.$continuation.resumeWith(Boolean.FALSE);
   }
}
