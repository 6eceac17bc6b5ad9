package position;

/**
 * Values differ from declaration order, so ordinal() cannot replace value.
 */
public enum Position {
    LEFT(2),
    TOP(3),
    BOTTOM(1),
    RIGHT(4);
    public final int value;

    Position(int n) {
        this.value = n;
    }
}
