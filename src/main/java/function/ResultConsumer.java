package function;

/**
 * Takes the value a holder or a task hands on.
 */
public interface ResultConsumer {
    void accept(Object value);
}
