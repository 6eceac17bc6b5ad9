/*
 * Coroutine block that shows the captured NativeAdWrapper only when it reports itself ready, then
 * completes with Unit either way.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

public final class ShowIfReadyCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NativeAdWrapper $ad;

   public ShowIfReadyCoroutine2(NativeAdWrapper ad, Continuation completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only the ad is captured, so the copy needs just the ad and the continuation.
      ShowIfReadyCoroutine2 coroutine = new ShowIfReadyCoroutine2(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowIfReadyCoroutine2)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      NativeAdWrapper ad = this.$ad;
      // show runs only when isShow returns true. Otherwise the block does nothing and still
      // completes normally.
      if (ad.isShow()) {
         ad.show();
      }

      return Unit.INSTANCE;
   }
}
