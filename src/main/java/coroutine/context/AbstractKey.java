package coroutine.context;

import kotlin.jvm.functions.Function1;

/**
 * Base class for [CoroutineContext] key implementations.
 *
 * @param baseKey Key for which this key is a subkey.
 * @param safeCast Safe cast function that takes a context [Element] and either casts it
 * or returns `null`.
 */
public abstract class AbstractKey implements SdkListener {
    private final Function1 safeCast;
    private final SdkListener topmostKey;

    public AbstractKey(SdkListener baseKey, Function1 safeCast) {
        Preconditions.checkParameterNotNull(baseKey);
        Preconditions.checkParameterNotNull(safeCast);
        this.safeCast = safeCast;
        // A subkey of a subkey stores the same root key as its base, so the subkey check needs one
        // comparison, not a walk up the chain.
        this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
    }

    public final boolean isSubKey$kotlin_stdlib(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        // Matches this key itself or the root key only; an AbstractKey between them in the chain
        // does not match.
        return key == this || topmostKey == key;
    }

    public final Element tryCast$kotlin_stdlib(Element element) {
        Preconditions.checkParameterNotNull(element);
        return (Element) safeCast.invoke(element);
    }
}
