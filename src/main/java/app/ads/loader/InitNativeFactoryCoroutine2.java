package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that runs the factory's initFactory for the captured activity and list through
 * the static access$initFactory method.
 */
public final class InitNativeFactoryCoroutine2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final Activity $activity;
   public final List $list;
   public final NativeAdFactory $taskFactory;

   public InitNativeFactoryCoroutine2(NativeAdFactory factory, Activity activity, List list, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.$taskFactory = factory;
      this.$activity = activity;
      this.$list = list;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      NativeAdFactory factory = this.$taskFactory;
      Activity activity = this.$activity;
      List list = this.$list;
      InitNativeFactoryCoroutine2 coroutine = new InitNativeFactoryCoroutine2(factory, activity, list, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((InitNativeFactoryCoroutine2)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      // Runs synchronously in this block, and the coroutine completes with kotlin.Unit.INSTANCE once it
      // returns.
      NativeAdFactory.access$initFactory$s122078070(this.$taskFactory, this.$activity, this.$list);
      return kotlin.Unit.INSTANCE;
   }
}
