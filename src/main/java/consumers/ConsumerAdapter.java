package consumers;

import function.ResultConsumer;
import kotlin.jvm.functions.Function1;

/** Hands each value to a Kotlin function, so Enhance.forEach can drive it (kind 3: collect). */
public final class ConsumerAdapter implements ResultConsumer {
    public final int kind;
    public final Function1 function;

    public ConsumerAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
