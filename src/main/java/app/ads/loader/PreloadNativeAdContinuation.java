/*
 * Continuation for NativeAdFactory.preLoadNativeAd with slots for a callback, an activity, a
 * factory and an int. On resume it stores the result, sets the sign bit of label and calls
 * preLoadNativeAd with null for the first two arguments and itself as the continuation.
 */
package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.factory3.NativeAdFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class PreloadNativeAdContinuation extends ContinuationImpl {
    public Function1 savedCallback;
    public final NativeAdFactory factory;
    public Object result;
    public Activity savedActivity;
    public NativeAdFactory savedFactory;
    public int label;
    public int savedInt;

    public PreloadNativeAdContinuation(final NativeAdFactory factory, final Continuation continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return factory.preLoadNativeAd(null, null, this);
    }
}
