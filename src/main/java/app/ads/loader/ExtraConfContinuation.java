/*
 * Continuation frame for AdReporter.fetchAdConfig. When resumed, it stores the result and calls
 * fetchAdConfig again with itself as the continuation.
 */
package app.ads.loader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ExtraConfContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdReporter this$0;

    public ExtraConfContinuation(AdReporter adReporter, Continuation continuation) {
        super(continuation);
        this.this$0 = adReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before the re-entry so fetchAdConfig can read the resumed value from this frame.
        this.result = obj;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.fetchAdConfig(null, this);
        // COROUTINE_SUSPENDED passes straight through; any other outcome is wrapped by
        // util.ResultBox.box before it is returned.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : util.ResultBox.box(outcome);
    }
}
