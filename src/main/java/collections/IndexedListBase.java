/*
 * Abstract AbstractList base routing size() to getSize() and remove(int) to removeAt(int), both
 * final, so subclasses implement only those hooks.
 */
package collections;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedListBase extends AbstractList implements List {
    public abstract int getSize();

    @Override // java.util.List
    public final Object remove(int index) {
        // Plain AbstractList.remove(int) throws UnsupportedOperationException; this route lets
        // subclasses support removal.
        return removeAt(index);
    }

    public abstract Object removeAt(int index);

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return getSize();
    }
}
