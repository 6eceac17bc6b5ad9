package items;

/**
 * An element of the ordered item sets (see animation.ItemComparator).
 */
public interface Item {
}
