/*
 * Coroutine block that wraps the captured activity and the factory's target parameters for the
 * captured config in a new NativeAdWrapper, which becomes the block's result.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import android.app.Activity;

import ads.tasks.NativeAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdFactory;

import kotlinx.coroutines.CoroutineScope;

public final class NativeAdCreator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Activity $activity;
   public final AdChannelGameDTO $adTaskDTO;
   public final NativeAdFactory $this_newFactory;

   public NativeAdCreator(NativeAdFactory factory, Activity activity, AdChannelGameDTO adTaskDTO, Continuation completion) {
      super(2, completion);
      this.$this_newFactory = factory;
      this.$activity = activity;
      this.$adTaskDTO = adTaskDTO;
   }

   /**
    * Builds a fresh block carrying the same factory, activity and config, bound to the given
    * continuation. The scope value is ignored.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      NativeAdFactory factory = this.$this_newFactory;
      Activity activity = this.$activity;
      AdChannelGameDTO adTaskDTO = this.$adTaskDTO;
      NativeAdCreator creator = new NativeAdCreator(factory, activity, adTaskDTO, completion);
      return creator;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates a fresh block and runs its body at once with Unit as the resume value.
      return ((NativeAdCreator)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      // There is no suspension point, so the wrapper is returned directly and the block completes
      // in a single step.
      return new NativeAdWrapper(this.$activity, this.$this_newFactory.createTargetAdParams(this.$adTaskDTO));
   }
}
