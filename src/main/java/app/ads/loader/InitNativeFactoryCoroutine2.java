package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that runs the factory's initFactory for the captured activity and list through
 * the static access$initFactory method.
 */
public final class InitNativeFactoryCoroutine2 extends l3.h implements p3.p_2 {
   public final Activity $activity;
   public final List $list;
   public final NativeAdFactory $taskFactory;

   public InitNativeFactoryCoroutine2(NativeAdFactory factory, Activity activity, List list, j3.e_2 completion) {
      super(2, completion);
      this.$taskFactory = factory;
      this.$activity = activity;
      this.$list = list;
   }

   @Override
   public final j3.e_2 create(Object value, j3.e_2 completion) {
      NativeAdFactory factory = this.$taskFactory;
      Activity activity = this.$activity;
      List list = this.$list;
      InitNativeFactoryCoroutine2 coroutine = new InitNativeFactoryCoroutine2(factory, activity, list, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InitNativeFactoryCoroutine2)this.create((CoroutineScope)scope, (j3.e_2)completion)).invokeSuspend(g3.k_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p.i.S(result);
      // Runs synchronously in this block, and the coroutine completes with g3.k_2.a once it
      // returns.
      NativeAdFactory.access$initFactory$s122078070(this.$taskFactory, this.$activity, this.$list);
      return g3.k_2.a;
   }
}
