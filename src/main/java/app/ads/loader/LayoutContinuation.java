/*
 * Holds the suspended state of AdRetryLoader.showAd between resumptions, including the activity,
 * layout params, flag, index and close-fail callback.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.widget.FrameLayout;

public final class LayoutContinuation extends ContinuationImpl {
   public boolean flag;
   public int index;
   public AdCloseFailCallback view;
   public AdRetryLoader container;
   public Activity activity;
   public FrameLayout.LayoutParams params;
   // state-machine slots of the suspended showAd call
   public Object result;
   public int label;
   public final AdRetryLoader this$0;

   public LayoutContinuation(AdRetryLoader owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit of label marks a resumption. The null, zero and false arguments stand in
      // because the real values are kept in this object.
      this.label |= Integer.MIN_VALUE;
      return AdRetryLoader.showAd(this.this$0, null, null, 0, null, false, this);
   }
}
