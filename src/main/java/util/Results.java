package util;

import kotlin.ResultKt;

/**
 * The outcome of a coroutine step as the compiled Kotlin code passes it: the value itself, or a
 * kotlin.Result.Failure holding the exception.
 */
public final class Results {
    private Results() {
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the exception of a failure; does nothing for a value. */
    public static void throwOnFailure(Object outcome) {
        ResultKt.throwOnFailure(outcome);
    }
}
