/*
 * Bridges ad loading callbacks to a suspended coroutine and turns the outcome into a Boolean for
 * the waiting caller.
 */
package app.ads.loader;

import kotlin.jvm.internal.Intrinsics;

import ads.tasks.Ad;
import errors.AdErrorCode;
import apk.channel.ApkUtils;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Hands TRUE with the continuation to ApkUtils.resumeSafely on load, and FALSE on error.
 */
public final class ContinuationAdListener extends ReportingAdListener {
   public final CancellableContinuation $continuation;

   public ContinuationAdListener(CancellableContinuation continuation) {
      super();
      this.$continuation = continuation;
   }

   @Override
   public final void onAdLoaded(Ad ad) {
      Intrinsics.checkNotNull(ad);
      // The parent's onAdLoaded is not called on this path, only the resume.
      ApkUtils.resumeSafely(this.$continuation, Boolean.TRUE);
   }

   @Override
   public final void onError(Ad ad, AdErrorCode error) {
      Intrinsics.checkNotNull(ad);
      Intrinsics.checkNotNull(error);
      // The parent's error reporting runs first, so the event is sent before the waiting coroutine
      // is resumed.
      super.onError(ad, error);
      ad.getPlacementId();
      ApkUtils.resumeSafely(this.$continuation, Boolean.FALSE);
   }
}
