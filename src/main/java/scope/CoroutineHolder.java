/*
 * A singleton coroutine scope backed by a MainScope. Its static initializer also takes an id from
 * a shared counter and creates a lazy dispatcher and a sink. getCoroutineContext hands out the
 * main scope's context, so work launched on INSTANCE uses that scope's dispatcher and job.
 */
package scope;

import apk.channel.IdGenerator;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Lazy;

public final class CoroutineHolder implements CoroutineScope {
    /**
     * Static fields initialize in order, so INSTANCE is built before nextId and the others. Its
     * constructor only creates the main scope, so it does not depend on them.
     */
    public static final CoroutineHolder INSTANCE = new CoroutineHolder();
    public static final int nextId;
    public static final Lazy dispatcher;
    public static final ScopeSink sink;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    static {
        AtomicInteger counter = IdGenerator.counter;
        // restarts the counter before it overflows
        if (counter.get() >= Integer.MAX_VALUE) {
            // The reset fires only when the stored value has already reached Integer.MAX_VALUE;
            // getAndIncrement then returns 43087433 instead of wrapping around to
            // Integer.MIN_VALUE.
            counter.set(43087433);
        }
        // Taken once, when the class loads. For example, a counter at 5 gives nextId 5 and leaves
        // 6 for the next caller.
        nextId = counter.getAndIncrement();
        DispatcherFactory fallback = DispatcherFactory.INSTANCE;
        // The dispatcher is a lazy value of DispatcherFactory.INSTANCE.
        dispatcher = kotlin.LazyKt.lazy(fallback);
        sink = new ScopeSink();
    }

    @Override
    public final kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // MainScope is built on the main dispatcher, so coroutines launched here run on the UI
        // thread unless given another dispatcher.
        return scope.getCoroutineContext();
    }
}
