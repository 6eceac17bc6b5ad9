package coroutine.context;

import kotlin.UninitializedPropertyAccessException;

/**
 * Null checks and equality of the compiled Kotlin code, and the sum of two contexts.
 */
public final class Preconditions {
    private Preconditions() {
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** A parameter declared non-null: throws NullPointerException when it is null. */
    public static void checkParameterNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null");
        }
    }

    public static void checkNotNullParameter(Object value) {
        checkParameterNotNull(value);
    }

    public static void checkParameter(Object value) {
        checkParameterNotNull(value);
    }

    public static void checkError(Object value) {
        checkParameterNotNull(value);
    }

    /** A value a non-null expression gave: throws NullPointerException when it is null. */
    public static void checkNotNullValue(Object value) {
        if (value == null) {
            throw new NullPointerException("Value specified as non-null is null");
        }
    }

    public static void checkValue(Object value) {
        checkNotNullValue(value);
    }

    /** A method declared to return non-null returned null. */
    public static void checkResultNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Method specified as non-null returned null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitialized() {
        throw new UninitializedPropertyAccessException("lateinit property has not been initialized");
    }

    /** left plus the elements of right; an element of right replaces one of left with its key. */
    public static CoroutineContext plusContexts(CoroutineContext left, CoroutineContext right) {
        checkParameterNotNull(right);
        return right == EmptyCoroutineContext.INSTANCE ? left : right.fold(left, ContextFunctions.PLUS_ELEMENT);
    }
}
