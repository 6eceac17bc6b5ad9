/*
 * Holds the suspended state of BannerAdController.loadAd between resumptions: the controller, the
 * chain node and the activity are kept in its fields.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

public final class SuspendAdContinuation extends ContinuationImpl {
   public BannerAdController helper;
   public AdChainNode config;
   public Activity activity;
   // state-machine slots of the suspended loadAd call
   public Object result;
   public int label;
   public final BannerAdController this$0;

   public SuspendAdContinuation(BannerAdController owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label marks a resumption. loadAd gets null arguments because the stored
      // values live here.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadAd((Activity)null, (AdChainNode)null, this);
   }
}
