package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Fold steps of the contexts.
 */
public final class ContextFunctions {
    /** Appends an element to the text made so far, comma separated. */
    public static final Function2 APPEND_ELEMENT = (acc, element) -> {
        String text = (String) acc;
        return text.isEmpty() ? String.valueOf(element) : text + ", " + element;
    };

    /** Adds an element to a context, keeping the interceptor last. */
    static final Function2 PLUS_ELEMENT = (acc, e) -> {
        CoroutineContext context = (CoroutineContext) acc;
        Element element = (Element) e;
        CoroutineContext removed = context.minusKey(element.getKey());
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        Element interceptor = removed.get(ContinuationInterceptor.KEY);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        }
        CoroutineContext left = removed.minusKey(ContinuationInterceptor.KEY);
        return left == EmptyCoroutineContext.INSTANCE
                ? new CombinedContext(element, interceptor)
                : new CombinedContext(new CombinedContext(left, element), interceptor);
    };

    private ContextFunctions() {
    }
}
