package app.ads.loader;

import ads.tasks.NativeAdWrapper;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that shows the captured native ad unconditionally. ShowIfReadyCoroutine2 checks
 * isShow() first.
 */
public final class ShowAdCoroutine extends l3.h implements p3.p_2 {
   public final NativeAdWrapper $ad;

   public ShowAdCoroutine(NativeAdWrapper ad, j3.e_2 completion) {
      super(2, completion);
      this.$ad = ad;
   }

   @Override
   public final j3.e_2 create(Object value, j3.e_2 completion) {
      ShowAdCoroutine coroutine = new ShowAdCoroutine(this.$ad, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ShowAdCoroutine)this.create((CoroutineScope)scope, (j3.e_2)completion)).invokeSuspend(g3.k_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p.i.S(result);
      // There is no readiness check here, so show() is called on every run.
      this.$ad.show();
      return g3.k_2.a;
   }
}
