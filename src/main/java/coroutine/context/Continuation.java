package coroutine.context;

/**
 * A step to resume after a suspension, with its context.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
