package app.ads.loader;

import ads.Ad;
import errors.AdErrorCode;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Interstitial counterpart of ContinuationAdListener: TRUE goes to p.i.P on load, FALSE on error.
 */
public final class ContinuationInterstitialListener extends BaseAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationInterstitialListener(CancellableContinuationImpl continuation) {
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
      // BaseAdListener's error handling runs before FALSE is passed on.
      super.onError(ad, error);
      ad.getPlacementId();
      p.i.P(this.$continuation, Boolean.FALSE);
   }
}
