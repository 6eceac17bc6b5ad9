/*
 * Continuation for AdReporter.fetchAdConfigAsync. On resume it stores the result, sets the sign
 * bit of label and calls that method again with itself.
 */
package app.ads.loader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ManagerCallContinuation extends ContinuationImpl {
    public Object result;
    public final AdReporter reporter;
    public int label;

    public ManagerCallContinuation(final AdReporter reporter, final Continuation continuation) {
        super(continuation);
        this.reporter = reporter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        result = reporter.fetchAdConfigAsync(null, this);
        // The COROUTINE_SUSPENDED marker is passed back unchanged so the caller keeps waiting. Any
        // other value is wrapped by util.ResultBox.box.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ?
                result :
                util.ResultBox.box(result);
    }
}
