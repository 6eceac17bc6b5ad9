package callback;

/**
 * Outcome of a request: a value, or the reason it failed. Both steps do nothing unless the
 * implementor writes them.
 */
public interface ResultCallback<T> {
    default void onSuccess(T value) {
    }

    default void onFailed(String message) {
    }
}
