/*
 * Holds the suspended state of RewardAdFactory.preloadRewardAd between resumptions: the activity,
 * factory, index, callback and flag are kept in its fields.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

import com.obvavo.ads.factory3.RewardAdFactory;

public final class PreloadRewardContinuation extends ContinuationImpl {
   public Activity activity;
   public RewardAdFactory factory;
   public int index;
   public kotlin.jvm.functions.Function1 state;
   public boolean flag;
   // state-machine slots of the suspended preloadRewardAd call
   public Object result;
   public int label;
   public final RewardAdFactory this$0;

   public PreloadRewardContinuation(RewardAdFactory owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label marks a resumption. The null and false arguments are passed because
      // the saved values are held in this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.preloadRewardAd((Activity)null, false, (kotlin.jvm.functions.Function1)null, this);
   }
}
