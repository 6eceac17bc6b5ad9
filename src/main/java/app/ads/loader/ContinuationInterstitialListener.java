/*
 * Connects an interstitial load to a suspended coroutine, reporting errors through BaseAdListener
 * and resuming the waiting caller with the result.
 */
package app.ads.loader;

import kotlin.jvm.internal.Intrinsics;

import ads.tasks.Ad;
import errors.AdErrorCode;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Interstitial counterpart of ContinuationAdListener: TRUE goes to ApkUtils.resumeSafely on load, FALSE on error.
 */
public final class ContinuationInterstitialListener extends BaseAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationInterstitialListener(CancellableContinuation continuation) {
      super();
      this.$continuation = continuation;
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      Intrinsics.checkNotNull(ad);
      // Skips the parent's onAdLoaded and only resumes the caller.
      ApkUtils.resumeSafely(this.$continuation, Boolean.TRUE);
   }

   @Override
   public final void onError(Ad ad, AdErrorCode error) {
      Intrinsics.checkNotNull(ad);
      Intrinsics.checkNotNull(error);
      // Error handling in BaseAdListener runs before the resume, so the caller is released only
      // after it has finished.
      super.onError(ad, error);
      ad.getPlacementId();
      ApkUtils.resumeSafely(this.$continuation, Boolean.FALSE);
   }
}
