package functions;

import kotlin.jvm.functions.Function1;

import weights.WeightedItem;

/** Reads a value of a config item; kind 15 reads a WeightedItem's weight. */
public final class WeightGetter implements Function1<Object, Object> {
    public final int kind;

    public WeightGetter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        return ((WeightedItem) item).weight;
    }
}
