/*
 * Holds the suspended state of FloatAdLoader.preloadFloatAd between resumptions: the activity,
 * index, loader and callback live in its fields.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

public final class InterstitialAdPresenter extends ContinuationImpl {
   public Activity activity;
   public int index;
   public FloatAdLoader manager;
   public kotlin.jvm.functions.Function1 state;
   // state-machine slots of the suspended preloadFloatAd call
   public Object result;
   public int label;
   public final FloatAdLoader this$0;

   public InterstitialAdPresenter(FloatAdLoader owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks a resumption. The call passes null arguments because
      // the saved values sit in this object's fields.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.preloadFloatAd((Activity)null, (kotlin.jvm.functions.Function1)null, this);
   }
}
