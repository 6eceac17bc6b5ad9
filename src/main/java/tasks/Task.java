package tasks;

/**
 * A task run later (delayCall) or with an outcome. Its implementors write run or call; either
 * reaches the other.
 */
public interface Task extends Runnable {
    @Override
    default void run() {
        call(null);
    }

    default void call(Object value) {
        run();
    }
}
