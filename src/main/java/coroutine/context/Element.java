package coroutine.context;

/**
 * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
 */
public interface Element extends CoroutineContext {

    /**
     * Key under which get and minusKey find this element.
     */
    SdkListener getKey();
}
