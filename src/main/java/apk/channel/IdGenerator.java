package apk.channel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide counter of ids that classes take one each from (scope.CoroutineHolder).
 */
public final class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger(43087433);

    private IdGenerator() {
    }
}
