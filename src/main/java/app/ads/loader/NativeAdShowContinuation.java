/*
 * Continuation for NativeAdFactory.loadAndShowNativeAdWithCoroutine. It keeps slots for a factory,
 * style, activity, listener, an int, a float and layout params, along with the label and the last
 * result.
 */
package app.ads.loader;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.factory3.NativeAdFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NativeAdShowContinuation extends ContinuationImpl {
    public NativeAdFactory savedFactory;
    public AdStyle savedAdStyle;
    public Activity savedActivity;
    public AdCloseFailListener savedListener;
    public int savedInt;
    public float savedFloat;
    public FrameLayout.LayoutParams savedLayoutParams;
    public final NativeAdFactory factory;
    public int label;
    public Object result;

    public NativeAdShowContinuation(final NativeAdFactory factory, final Continuation continuation) {
        super(continuation);
        this.factory = factory;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks label with the sign bit, then calls the method again with null, 0 and 0.0f for
        // every argument except this continuation.
        label |= Integer.MIN_VALUE;
        return factory.loadAndShowNativeAdWithCoroutine(null, null, 0, null, 0.0f, null, this);
    }
}
