package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that shows the captured native ad unconditionally. ShowIfReadyCoroutine2 checks
 * isShow() first.
 */
public final class ShowAdCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final NativeAdWrapper $ad;

   public ShowAdCoroutine(NativeAdWrapper ad, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      ShowAdCoroutine coroutine = new ShowAdCoroutine(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowAdCoroutine)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // There is no readiness check here, so show() is called on every run.
      this.$ad.show();
      return kotlin.Unit.INSTANCE;
   }
}
