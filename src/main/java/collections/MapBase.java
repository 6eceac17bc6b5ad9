/*
 * Abstract AbstractMap base whose final entrySet, keySet, size and values delegate to getEntries,
 * getKeys, getSize and getValues, the hooks subclasses supply.
 */
package collections;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class MapBase extends AbstractMap implements Map {
    public abstract Set getEntries();

    public abstract Set getKeys();

    public abstract int getSize();

    /**
     * By default AbstractMap.values gives a view built on entrySet, hence on getEntries;
     * subclasses may override this hook.
     */
    public Collection<Object> getValues() {
        return super.values();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set<Map.Entry<Object, Object>> entrySet() {
        return getEntries();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return getSize();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Collection<Object> values() {
        return getValues();
    }
}
