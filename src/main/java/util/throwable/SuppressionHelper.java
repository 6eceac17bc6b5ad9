package util.throwable;

import coroutine.context.Preconditions;

import java.lang.reflect.Method;

import util.prefs.ConfigPrefs;
import util.prefs.DefaultConfigPrefs;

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

    public ConfigPrefs createBuffer() {
        return new DefaultConfigPrefs();
    }

    // Rethrows the throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
