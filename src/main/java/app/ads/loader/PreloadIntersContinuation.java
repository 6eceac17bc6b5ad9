/*
 * Continuation frame for IntersAdFactory.preloadIntersAd. Its fields hold a factory, an activity,
 * a Function1, a boolean, an int, the last result and the label. Resuming it calls preloadIntersAd
 * again with this frame.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

import com.obvavo.ads.factory3.IntersAdFactory;

public final class PreloadIntersContinuation extends ContinuationImpl {
    public IntersAdFactory L$0;
    public Activity L$1;
    public kotlin.jvm.functions.Function1 L$2;
    public boolean Z$0;
    public int I$0;
    public Object result;
    public int label;
    public final IntersAdFactory this$0;

    public PreloadIntersContinuation(IntersAdFactory intersAdFactory, Continuation continuation) {
        super(continuation);
        this.this$0 = intersAdFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the re-entry so preloadIntersAd can pick up the resumed value.
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // The regular arguments are null, false and null; this frame is the continuation argument.
        return this.this$0.preloadIntersAd(null, false, null, this);
    }
}
