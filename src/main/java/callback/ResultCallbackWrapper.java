package callback;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Hands the outcome of a request on. Kind 1: target is the continuation of the suspended request,
 * resumed with the value, or with a RuntimeException of the reason. Any other kind: target is a
 * ResultCallback that gets the outcome as it is.
 */
public final class ResultCallbackWrapper implements ResultCallback<Object> {
    public final Object target;
    public final int kind;

    public ResultCallbackWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        if (kind == 1) {
            CancellableContinuation continuation = (CancellableContinuation) target;
            if (continuation.isActive()) {
                continuation.resumeWith(value);
            }
        } else {
            ((ResultCallback) target).onSuccess(value);
        }
    }

    @Override
    public void onFailed(String message) {
        if (kind == 1) {
            CancellableContinuation continuation = (CancellableContinuation) target;
            if (continuation.isActive()) {
                continuation.resumeWith(new Result.Failure(new RuntimeException(message)));
            }
        } else {
            ((ResultCallback) target).onFailed(message);
        }
    }
}
