package app.ads.loader;

import android.app.Activity;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that runs BannerAdController.initAds for the captured activity and ad list, then
 * completes with kotlin.Unit.INSTANCE.
 */
public final class InitAdsRunner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
   public final BannerAdController this$0;
   public final Activity $activity;
   public final List $adList;

   public InitAdsRunner(BannerAdController owner, Activity activity, List adList, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.this$0 = owner;
      this.$activity = activity;
      this.$adList = adList;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      BannerAdController owner = this.this$0;
      Activity activity = this.$activity;
      List adList = this.$adList;
      InitAdsRunner runner = new InitAdsRunner(owner, activity, adList, completion);
      return runner;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invocation builds a fresh instance via create(), so runs never share one object's
      // state.
      return ((InitAdsRunner)this.create((CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.ResultKt.throwOnFailure(result);
      BannerAdController.initAds(this.this$0, this.$activity, this.$adList);
      return kotlin.Unit.INSTANCE;
   }
}
