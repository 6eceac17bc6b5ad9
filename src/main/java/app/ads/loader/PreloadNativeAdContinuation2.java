/*
 * Continuation frame for NativeAdExFactory.preLoadNativeAd. Its fields hold a factory, an
 * activity, a Function1, an int, the last result and the label. Resuming it calls preLoadNativeAd
 * again with this frame.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdExFactory;

public final class PreloadNativeAdContinuation2 extends ContinuationImpl {
    public NativeAdExFactory L$0;
    public Activity L$1;
    public kotlin.jvm.functions.Function1 L$2;
    public int I$0;
    public Object result;
    public int label;
    public final NativeAdExFactory this$0;

    public PreloadNativeAdContinuation2(NativeAdExFactory nativeAdExFactory, Continuation continuation) {
        super(continuation);
        this.this$0 = nativeAdExFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the call so preLoadNativeAd can read the resumed value from this frame.
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // Both regular arguments are null, and this frame is passed as the continuation.
        return this.this$0.preLoadNativeAd(null, null, this);
    }
}
