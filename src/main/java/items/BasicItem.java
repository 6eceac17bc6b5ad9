package items;

/**
 * An item of a type (1 orders first, then other types, then 2, then 0).
 */
public class BasicItem implements Item {
    public final int type;

    public BasicItem(int type) {
        this.type = type;
    }
}
