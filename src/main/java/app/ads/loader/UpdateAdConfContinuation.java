/*
 * Continuation for BaseAdManager.updateRemoteAdCof with slots for a manager, a value and a flag.
 * On resume it stores the result, sets the sign bit of label and calls the method with false and
 * itself.
 */
package app.ads.loader;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateAdConfContinuation extends ContinuationImpl {
    public BaseAdManager savedManager;
    public Object result;
    public Object savedValue;
    public boolean savedFlag;
    public int label;
    public final BaseAdManager manager;

    public UpdateAdConfContinuation(final BaseAdManager manager, final Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return manager.updateRemoteAdCof(
                false,
                this);
    }
}
