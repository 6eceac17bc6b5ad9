/*
 * Holds resumable state for ObvavoAdConfSyncManager's asyncNetConf suspend call. On resume it
 * stores the incoming result and calls asyncNetConf again, passing itself as the continuation.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public final class ConfSyncContinuation extends ContinuationImpl {
    public final ObvavoAdConfSyncManager manager;
    public int label;
    public Object result;

    public ConfSyncContinuation(ObvavoAdConfSyncManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a call
        // as a resume of this state object.
        this.label |= Integer.MIN_VALUE;
        Object outcome = ObvavoAdConfSyncManager._access$asyncNetConf_BWLJW6A(this.manager, null, null, 0, this);
        // The suspend marker passes through unchanged, and any other outcome is boxed with
        // ResultBox.box.
        return outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? outcome : util.ResultBox.box(outcome);
    }
}
