package util;

import function.Action;
import function.ResultConsumer;
import function.ResultMapper;
import function.ValueConsumer;

/**
 * Holds one value that may be absent (null). The value is open for callers to read and set.
 */
public final class ValueHolder {
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public static ValueHolder of(Object value) {
        return new ValueHolder(value);
    }

    public static ValueHolder ofNullable(Object value) {
        return new ValueHolder(value);
    }

    public static ValueHolder wrap(Object value) {
        return new ValueHolder(value);
    }

    public Object get() {
        return value;
    }

    public Object getValue() {
        return value;
    }

    public Object value() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null;
    }

    /** A holder of mapper's result for the value, or an empty holder when there is no value. */
    public ValueHolder map(ResultMapper mapper) {
        return new ValueHolder(value == null ? null : mapper.apply(value));
    }

    /** Hands the value to consumer when there is one. */
    public void ifPresent(ResultConsumer consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }

    public void onPresent(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void whenSet(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void onDone(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void onReady(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void enqueue(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void post(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    public void dispatch(ResultConsumer consumer) {
        ifPresent(consumer);
    }

    /** Runs action when there is no value. */
    public void ifAbsent(Action action) {
        if (value == null) {
            action.run();
        }
    }

    public void onAbsent(Action action) {
        ifAbsent(action);
    }

    /** Lets filler set the value when there is none. */
    public void ifAbsent(ValueConsumer filler) {
        if (value == null) {
            filler.fill(this);
        }
    }

    public void orElseSet(ValueConsumer filler) {
        ifAbsent(filler);
    }

    public void onValue(ValueConsumer filler) {
        ifAbsent(filler);
    }
}
