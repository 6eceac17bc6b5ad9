/*
 * Adds a suppressed exception through the Throwable.addSuppressed method found by
 * ThrowableMethods, doing nothing when that method was not found. It also creates a Kotlin Random.
 */
package util.throwable;

import coroutine.context.Preconditions;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class SuppressionHelper {
    public void addSuppressed(Throwable throwable, Throwable exception) {
        try {
            Preconditions.checkNotNullParameter(throwable);
            Preconditions.checkNotNullParameter(exception);
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(throwable, exception);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Random createBuffer() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
