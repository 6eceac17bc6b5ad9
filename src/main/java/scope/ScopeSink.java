package scope;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Where the failures of CoroutineHolder's coroutines end: they are logged.
 */
public final class ScopeSink extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ScopeSink() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.w("CoroutineHolder", "coroutine failed", exception);
    }
}
