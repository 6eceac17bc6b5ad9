package app.ads;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public final class ConfSyncContinuation extends l3.c {
    public final ObvavoAdConfSyncManager manager;
    public int label;
    public Object result;

    public ConfSyncContinuation(ObvavoAdConfSyncManager manager, j3.e_2 continuation) {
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
        return outcome == k3.a_2.COROUTINE_SUSPENDED ? outcome : new g3.g(outcome);
    }
}
