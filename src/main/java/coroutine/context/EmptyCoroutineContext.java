/*
 * Represents the context with no elements as one shared instance: lookups find nothing, removal
 * and fold return their input unchanged, and adding another context yields that context itself.
 */
package coroutine.context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * CombinedContext.minusKey detects an emptied left by comparing with this instance by
     * identity, so no other instance should be created.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public <E extends Element> E get(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        return null;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Preconditions.checkParameterNotNull(context);
        return context;
    }

    @Override
    public CoroutineContext minusKey(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        return this;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        Preconditions.checkParameterNotNull(operation);
        return initial;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
