package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Persistent context for the coroutine.
 * It is an indexed set of [Element] instances.
 */
public interface CoroutineContext {

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    <E extends Element> E get(SdkListener key);

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to the current accumulator value and each element of this context.
     */
    <R> R fold(R initial, Function2 operation);

    /**
     * Returns a context containing elements from this context and elements from other [context].
     */
    CoroutineContext plus(CoroutineContext context);

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    CoroutineContext minusKey(SdkListener key);

}
