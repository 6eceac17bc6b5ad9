package app.ads.loader;

import android.app.Activity;

import ads.tasks.NativeAdWrapper;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.NativeAdFactory;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that builds a NativeAdWrapper from the captured activity and the factory's
 * target params for the task config.
 */
public final class NativeAdCreator extends l3.h implements p3.p_2 {
   public final Activity $activity;
   public final AdChannelGameDTO $adTaskDTO;
   public final NativeAdFactory $this_newFactory;

   public NativeAdCreator(NativeAdFactory factory, Activity activity, AdChannelGameDTO adTaskDTO, j3.e_2 completion) {
      super(2, completion);
      this.$this_newFactory = factory;
      this.$activity = activity;
      this.$adTaskDTO = adTaskDTO;
   }

   /**
    * The value argument is ignored. Only the captured factory, activity and config carry over into
    * the new instance.
    */
   @Override
   public final j3.e_2 create(Object value, j3.e_2 completion) {
      NativeAdFactory factory = this.$this_newFactory;
      Activity activity = this.$activity;
      AdChannelGameDTO adTaskDTO = this.$adTaskDTO;
      NativeAdCreator creator = new NativeAdCreator(factory, activity, adTaskDTO, completion);
      return creator;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((NativeAdCreator)this.create((CoroutineScope)scope, (j3.e_2)completion)).invokeSuspend(g3.k_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p.i.S(result);
      return new NativeAdWrapper(this.$activity, this.$this_newFactory.createTargetAdParams(this.$adTaskDTO));
   }
}
