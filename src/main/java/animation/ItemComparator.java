/*
 * Orders items by their BasicItem type with a fixed rank: type 1 first, any other type second,
 * type 2 third and type 0 last. Both arguments are cast to Item and then to BasicItem, so any
 * other object throws ClassCastException.
 */
package animation;

import java.util.Comparator;

import items.BasicItem;
import items.Item;

public final class ItemComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        final Item n1 = (Item) o1, n2 = (Item) o2;
        int k1 = 0, k2 = 0;
        switch (((BasicItem) n1).type) {
            case 0: {
                k1 = 4;
                break;
            }
            case 1: {
                k1 = 1;
                break;
            }
            case 2: {
                k1 = 3;
                break;
            }
            default: {
                k1 = 2;
                break;
            }
        }
        switch (((BasicItem) n2).type) {
            case 0: {
                k2 = 4;
                break;
            }
            case 1: {
                k2 = 1;
                break;
            }
            case 2: {
                k2 = 3;
                break;
            }
            default: {
                k2 = 2;
                break;
            }
        }
        // Ranks lie in 1..4, so the difference cannot overflow. For example, type 1 against type 0
        // gives 1 - 4 = -3, which sorts type 1 first.
        return k1 - k2;
    }
}
