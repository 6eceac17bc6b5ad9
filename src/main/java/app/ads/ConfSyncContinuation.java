package app.ads;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public final class ConfSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ObvavoAdConfSyncManager manager;
    public int label;
    public Object result;

    public ConfSyncContinuation(ObvavoAdConfSyncManager manager, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering the manager with this object; the lower
        // bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        Object outcome = ObvavoAdConfSyncManager._access$asyncNetConf_BWLJW6A(this.manager, null, null, 0, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : util.ResultBox.box(outcome);
    }
}
