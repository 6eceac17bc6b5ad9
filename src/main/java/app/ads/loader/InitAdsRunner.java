/*
 * Lets BannerAdController's ad setup run inside a coroutine scope by capturing its three inputs
 * and forwarding them unchanged when the block runs.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import apk.channel.ApkUtils;

import android.app.Activity;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that runs BannerAdController.initAds for the captured activity and ad list, then
 * completes with Unit.INSTANCE.
 */
public final class InitAdsRunner extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BannerAdController this$0;
   public final Activity $activity;
   /**
    * Raw List; its element type is not checked here and is passed straight to initAds.
    */
   public final List $adList;

   public InitAdsRunner(BannerAdController owner, Activity activity, List adList, Continuation completion) {
      super(2, completion);
      this.this$0 = owner;
      this.$activity = activity;
      this.$adList = adList;
   }

   /**
    * Each call makes a new block holding the same controller, activity and list, bound to the
    * given continuation. The scope value is ignored.
    */
   @Override
   public final Continuation create(Object value, Continuation completion) {
      BannerAdController owner = this.this$0;
      Activity activity = this.$activity;
      List adList = this.$adList;
      InitAdsRunner runner = new InitAdsRunner(owner, activity, adList, completion);
      return runner;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Arguments that aren't a scope and a continuation fail the casts. Otherwise the body runs
      // at once with Unit as the resume value.
      return ((InitAdsRunner)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ApkUtils.throwOnFailure(result);
      // initAds is called statically with the controller passed first. The block has no suspension
      // point, so it completes in one step.
      BannerAdController.initAds(this.this$0, this.$activity, this.$adList);
      return Unit.INSTANCE;
   }
}
