package function;

import util.ValueHolder;

/**
 * Fills a holder (ValueHolder.ifAbsent / orElseSet / onValue). Its implementors name the step fill
 * or onPrepared; callers call fill.
 */
public interface ValueConsumer {
    default void fill(ValueHolder holder) {
        onPrepared(holder);
    }

    default void onPrepared(ValueHolder holder) {
        throw new AbstractMethodError(getClass().getName() + " implements no ValueConsumer method");
    }
}
