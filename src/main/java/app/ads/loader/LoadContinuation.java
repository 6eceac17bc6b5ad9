/*
 * Continuation frame for FloatAdLoader.loadTargetAd, with slots for the loader, the activity, the
 * result and the label. Resuming the frame calls loadTargetAd again with this frame.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import android.app.Activity;

public final class LoadContinuation extends ContinuationImpl {
    public FloatAdLoader L$0;
    public Activity L$1;
    public Object result;
    public int label;
    public final FloatAdLoader this$0;

    public LoadContinuation(FloatAdLoader floatAdLoader, Continuation continuation) {
        super(continuation);
        this.this$0 = floatAdLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        // loadTargetAd is static and takes the loader first, then null for the activity and this
        // frame as its continuation.
        return FloatAdLoader.loadTargetAd(this.this$0, null, this);
    }
}
