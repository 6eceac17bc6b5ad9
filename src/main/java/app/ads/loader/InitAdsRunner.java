package app.ads.loader;

import android.app.Activity;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine block that runs BannerAdController.initAds for the captured activity and ad list, then
 * completes with g3.k_2.a.
 */
public final class InitAdsRunner extends l3.h implements p3.p_2 {
   public final BannerAdController this$0;
   public final Activity $activity;
   public final List $adList;

   public InitAdsRunner(BannerAdController owner, Activity activity, List adList, j3.e_2 completion) {
      super(2, completion);
      this.this$0 = owner;
      this.$activity = activity;
      this.$adList = adList;
   }

   @Override
   public final j3.e_2 create(Object value, j3.e_2 completion) {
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
      return ((InitAdsRunner)this.create((CoroutineScope)scope, (j3.e_2)completion)).invokeSuspend(g3.k_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      p.i.S(result);
      BannerAdController.initAds(this.this$0, this.$activity, this.$adList);
      return g3.k_2.a;
   }
}
