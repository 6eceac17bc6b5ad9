/*
 * Coroutine block that builds a BannerAd for the captured activity, using parameters that the
 * owning BannerAdController derives from the captured config. The new BannerAd is the block's
 * result.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.core.conf.AdChannelGameDTO;

import kotlinx.coroutines.CoroutineScope;

public final class BannerAdCreator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Activity $activity;
   public final AdChannelGameDTO $config;
   public final BannerAdController this$0;

   public BannerAdCreator(Activity activity, AdChannelGameDTO config, BannerAdController owner, Continuation completion) {
      super(2, completion);
      this.$activity = activity;
      this.this$0 = owner;
      this.$config = config;
   }

   /**
    * Makes a fresh block that carries the same activity, config and controller, bound to the given
    * continuation. The scope value is not used.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      Activity activity = this.$activity;
      BannerAdController owner = this.this$0;
      AdChannelGameDTO config = this.$config;
      BannerAdCreator creator = new BannerAdCreator(activity, config, owner, completion);
      return creator;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Builds a fresh block and runs its body at once with Unit as the resume value, so nothing
      // is kept from this instance's run.
      return ((BannerAdCreator)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      // The block never suspends, so it finishes in one step and returns the ad directly rather
      // than a suspension marker.
      return new BannerAd(this.$activity, this.this$0.createTargetAdParams(this.$config));
   }
}
