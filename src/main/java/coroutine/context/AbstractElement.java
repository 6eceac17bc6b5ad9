/*
 * Lets a single context element act as a one-entry context: it carries its key, folds only itself,
 * and hands lookup, removal and merging to shared helpers in JsHelper and Preconditions.
 */
package coroutine.context;

import kotlin.jvm.functions.Function2;

/**
 * Base class for elements of [CoroutineContext].
 */
public abstract class AbstractElement implements Element {
    private final SdkListener key;

    public AbstractElement(SdkListener key) {
        Preconditions.checkParameterNotNull(key);
        this.key = key;
    }

    @Override
    public SdkListener getKey() {
        return key;
    }

    @Override
    public <R> R fold(R initial, Function2 operation) {
        Preconditions.checkParameterNotNull(operation);
        // An element is a context of size one, so the operation runs exactly once, on initial and
        // this element.
        return (R) operation.invoke(initial, this);
    }

    @Override
    public <E extends Element> E get(SdkListener key) {
        return (E) JsHelper.getPolymorphicElement(this, key);
    }

    @Override
    public CoroutineContext minusKey(SdkListener key) {
        return JsHelper.minusPolymorphicKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        Preconditions.checkParameterNotNull(context);
        return Preconditions.plusContexts(this, context);
    }

}
