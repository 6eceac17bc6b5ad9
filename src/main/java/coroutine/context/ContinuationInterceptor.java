/*
 * Context element that wraps continuations and later releases wrapped ones, stored under the
 * single shared KEY instance.
 */
package coroutine.context;

/**
 * A context element that intercepts continuations.
 */
public interface ContinuationInterceptor extends Element {
    public static final int STATE_INITIAL = 0;
    SdkListener KEY = new SdkListener() {
    };

    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
