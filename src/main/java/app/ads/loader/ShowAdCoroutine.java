/*
 * Coroutine block that calls show on the captured NativeAdWrapper with no readiness check, then
 * completes with Unit.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NativeAdWrapper $ad;

   public ShowAdCoroutine(NativeAdWrapper ad, Continuation completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only the ad is captured, so a new block needs just the ad and the continuation.
      ShowAdCoroutine coroutine = new ShowAdCoroutine(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowAdCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      // show is called unconditionally here, unlike the isShow-gated block.
      this.$ad.show();
      return Unit.INSTANCE;
   }
}
