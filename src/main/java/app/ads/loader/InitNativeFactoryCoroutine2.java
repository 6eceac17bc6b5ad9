/*
 * Coroutine block that runs NativeAdFactory's factory setup for the captured activity and list
 * through the factory's static accessor, then completes with Unit.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class InitNativeFactoryCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Activity $activity;
   public final List $list;
   /**
    * The factory that is set up; it is passed first to the static accessor.
    */
   public final NativeAdFactory $taskFactory;

   public InitNativeFactoryCoroutine2(NativeAdFactory factory, Activity activity, List list, Continuation completion) {
      super(2, completion);
      this.$taskFactory = factory;
      this.$activity = activity;
      this.$list = list;
   }

   /**
    * Copies the factory, activity and list into a fresh block bound to the given continuation. The
    * scope value is not used.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      NativeAdFactory factory = this.$taskFactory;
      Activity activity = this.$activity;
      List list = this.$list;
      InitNativeFactoryCoroutine2 coroutine = new InitNativeFactoryCoroutine2(factory, activity, list, completion);
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh block and runs its body immediately with Unit as the resume value.
      return ((InitNativeFactoryCoroutine2)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      // Runs synchronously in this block, and the coroutine completes with Unit.INSTANCE once it
      // returns.
      NativeAdFactory.access$initFactory$s122078070(this.$taskFactory, this.$activity, this.$list);
      return Unit.INSTANCE;
   }
}
