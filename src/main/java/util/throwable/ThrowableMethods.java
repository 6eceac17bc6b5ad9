/*
 * Finds Throwable's public addSuppressed(Throwable) once, when the class is initialized. It keeps
 * the method in addSuppressedMethod for SuppressionHelper to call reflectively. The field is null
 * when the runtime's Throwable has no such method.
 */
package util.throwable;

import coroutine.context.Preconditions;

import java.lang.reflect.Method;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] throwables = Throwable.class.getMethods();
        Preconditions.checkNotNullValue(throwables);
        int length = throwables.length;
        int i = 0;

        Method method2;
        while (true) {
            // Running off the end of the array leaves method2 null.
            if (i >= length) {
                method2 = null;
                break;
            }

            Method method = throwables[i];
            // A name match alone is not enough: the method must take exactly one parameter of type
            // Throwable. Otherwise param stays null or differs, and the scan continues.
            if (Preconditions.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Preconditions.checkNotNullValue(parameterTypes);
                int count = parameterTypes.length;
                Object param = null;
                if (count == 1) {
                    param = parameterTypes[0];
                }

                if (Preconditions.areEqual(param, Throwable.class)) {
                    method2 = method;
                    break;
                }
            }

            ++i;
        }

        addSuppressedMethod = method2;

        length = throwables.length;

        // Looks up getSuppressed without keeping the result.
        for (i = 0; i < length; ++i) {
            if (Preconditions.areEqual(throwables[i].getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
