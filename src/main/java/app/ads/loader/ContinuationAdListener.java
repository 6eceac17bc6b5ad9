package app.ads.loader;

import ads.Ad;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Hands TRUE with the continuation to p.i.P on load, and FALSE on error.
 */
public final class ContinuationAdListener extends ReportingAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationAdListener(CancellableContinuationImpl continuation) {
      super();
      this.$continuation = continuation;
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      j3.g.i(ad);
      p.i.P(this.$continuation, Boolean.TRUE);
   }

   @Override
   public final void onError(Ad ad, AdErrorCode error) {
      j3.g.i(ad);
      j3.g.i(error);
      // The parent's error handling runs before FALSE is handed over.
      super.onError(ad, error);
      ad.getPlacementId();
      p.i.P(this.$continuation, Boolean.FALSE);
   }
}
