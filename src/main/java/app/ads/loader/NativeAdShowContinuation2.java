/*
 * Continuation frame for NativeAdExFactory.loadAndShowNativeAdWithCoroutine. Its fields hold a
 * factory, an activity, layout params, a style, an int, a float, the last result and the label.
 * Resuming it calls that method again with this frame.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdExFactory;

public final class NativeAdShowContinuation2 extends ContinuationImpl {
    public NativeAdExFactory L$0;
    public Activity L$1;
    public FrameLayout.LayoutParams L$2;
    public AdStyle L$3;
    public int I$0;
    public float F$0;
    public Object result;
    public int label;
    public final NativeAdExFactory this$0;

    public NativeAdShowContinuation2(NativeAdExFactory nativeAdExFactory, Continuation continuation) {
        super(continuation);
        this.this$0 = nativeAdExFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the call so the resumed method can read it from this frame.
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // Each regular argument is null or zero, and this frame goes in as the final continuation
        // argument.
        return this.this$0.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0F, null, this);
    }
}
