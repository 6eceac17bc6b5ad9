package scope;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Makes the dispatcher of CoroutineHolder's background work: the IO dispatcher.
 */
public final class DispatcherFactory implements Function0<CoroutineDispatcher> {
    public static final DispatcherFactory INSTANCE = new DispatcherFactory();

    private DispatcherFactory() {
    }

    @Override
    public CoroutineDispatcher invoke() {
        return Dispatchers.getIO();
    }
}
