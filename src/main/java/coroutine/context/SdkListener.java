package coroutine.context;

/**
 * The key of an Element of a CoroutineContext.
 */
public interface SdkListener {
}
