package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The reflective call FloatCardHelper.downloadByFloat makes: the float-card manager's
 * downloadByFloat(packageName), looked up on the manager's class at run time.
 */
public final class j_2 {
    private j_2() {
    }

    public static Object j(Object manager, String packageName)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method method = manager.getClass().getMethod("downloadByFloat", String.class);
        return method.invoke(manager, packageName);
    }
}
