package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that shows the captured native ad only when isShow() returns true. Otherwise it
 * does nothing.
 */
public final class ShowIfReadyCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final NativeAdWrapper $ad;

   public ShowIfReadyCoroutine2(NativeAdWrapper ad, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ShowIfReadyCoroutine2 coroutine = new ShowIfReadyCoroutine2(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowIfReadyCoroutine2)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      NativeAdWrapper ad = this.$ad;
      if (ad.isShow()) {
         ad.show();
      }

      // Completes with the same value whether or not show() was called, so callers cannot tell
      // which happened.
      return kotlin.Unit.INSTANCE;
   }
}
