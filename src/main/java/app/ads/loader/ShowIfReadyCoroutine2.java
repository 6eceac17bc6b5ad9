package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that shows the captured native ad only when isShow() returns true. Otherwise it
 * does nothing.
 */
public final class ShowIfReadyCoroutine2 extends l3.h implements p3.p_2 {
   public final NativeAdWrapper $ad;

   public ShowIfReadyCoroutine2(NativeAdWrapper ad, j3.e_2 completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final j3.e_2 create(Object value, j3.e_2 completion) {
      ShowIfReadyCoroutine2 coroutine = new ShowIfReadyCoroutine2(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowIfReadyCoroutine2)this.create((CoroutineScope)scope, (j3.e_2)completion)).invokeSuspend(g3.k_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p.i.S(result);
      NativeAdWrapper ad = this.$ad;
      if (ad.isShow()) {
         ad.show();
      }

      // Completes with the same value whether or not show() was called, so callers cannot tell
      // which happened.
      return g3.k_2.a;
   }
}
