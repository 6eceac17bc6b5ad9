package function;

/**
 * A step without arguments. Its implementors name the step run, execute or onDone; callers call
 * run, which reaches whichever of the three the implementor wrote.
 */
public interface Action extends Runnable {
    @Override
    default void run() {
        execute();
    }

    default void execute() {
        onDone();
    }

    default void onDone() {
        throw new AbstractMethodError(getClass().getName() + " implements no Action method");
    }
}
