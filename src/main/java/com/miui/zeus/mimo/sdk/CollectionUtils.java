/*
 * Provides null-tolerant size, emptiness and lookup helpers for collections, maps, arrays and
 * org.json containers. Every isEmpty overload delegates to the matching sizeOf, which counts null
 * as size 0, and every isNotEmpty negates isEmpty, so null and empty inputs are treated the same.
 * The getOrNull overloads return null instead of throwing for a null container or an out-of-range
 * index. The orEmpty methods replace null with an immutable empty instance.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static helpers only; the class is never instantiated.
     */
    private CollectionUtils() {
    }

    /**
     * A non-null list is returned as is, so writes reach the caller's list. The null case yields
     * Collections.emptyList(), which throws on any modification.
     */
    public static List orEmptyList(List source) {
        return source == null ? Collections.emptyList() : source;
    }

    /**
     * A null map counts as 0 entries; the Collection, JSONArray and JSONObject overloads follow
     * the same rule.
     */
    public static int sizeOf(Map source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2525, new Class[]{Map.class}, Integer.TYPE).isSupported;
        return source != null ? source.size() : 0;
    }

    public static boolean isEmpty(Map source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2532, new Class[]{Map.class}, Boolean.TYPE).isSupported;
        return sizeOf(source) == 0;
    }

    public static boolean isNotEmpty(Map source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2538, new Class[]{Map.class}, Boolean.TYPE).isSupported;
        return !isEmpty(source);
    }

    /**
     * Same rule as orEmptyList: the given set is returned unchanged, and null becomes the
     * immutable Collections.emptySet().
     */
    public static Set orEmptySet(Set source) {
        return source == null ? Collections.emptySet() : source;
    }

    public static boolean isEmpty(Collection source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2531, new Class[]{Collection.class}, Boolean.TYPE).isSupported;
        return sizeOf(source) == 0;
    }

    public static boolean isNotEmpty(Collection source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2536, new Class[]{Collection.class}, Boolean.TYPE).isSupported;
        return !isEmpty(source);
    }

    /**
     * The given map is returned unchanged, and null becomes the immutable Collections.emptyMap(),
     * so callers can call get or size without a null check.
     */
    public static Map orEmptyMap(Map source) {
        return source == null ? Collections.emptyMap() : source;
    }

    public static <T> boolean isEmpty(T[] array) {
        boolean isSupported = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2533, new Class[]{Object[].class}, Boolean.TYPE).isSupported;
        // The cast keeps overload resolution on the array sizeOf. A null array gives 0, so
        // isEmpty(null) is true.
        return sizeOf((Object[]) array) == 0;
    }

    public static <T> boolean isNotEmpty(T[] array) {
        boolean isSupported = PatchProxy.proxy(new Object[]{array}, null, changeQuickRedirect, true, 2537, new Class[]{Object[].class}, Boolean.TYPE).isSupported;
        return !isEmpty(array);
    }

    public static int sizeOf(Collection source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2524, new Class[]{Collection.class}, Integer.TYPE).isSupported;
        return source != null ? source.size() : 0;
    }

    public static boolean isEmpty(JSONArray source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2534, new Class[]{JSONArray.class}, Boolean.TYPE).isSupported;
        return sizeOf(source) == 0;
    }

    public static boolean isNotEmpty(JSONArray source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2539, new Class[]{JSONArray.class}, Boolean.TYPE).isSupported;
        return !isEmpty(source);
    }

    /**
     * Uses the array length and counts null as 0, so a non-null array whose slots are all null
     * still has its full length.
     */
    public static <T> int sizeOf(T[] array) {
        return array != null ? array.length : 0;
    }

    /**
     * Uses the JSONObject's key count from length(); for {"a":1,"b":2} that is 2, so isEmpty
     * returns false.
     */
    public static boolean isEmpty(JSONObject source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2535, new Class[]{JSONObject.class}, Boolean.TYPE).isSupported;
        return sizeOf(source) == 0;
    }

    public static boolean isNotEmpty(JSONObject source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2540, new Class[]{JSONObject.class}, Boolean.TYPE).isSupported;
        return !isEmpty(source);
    }

    /**
     * Uses JSONArray.length(), with null counted as 0; for [1,2,3] the result is 3.
     */
    public static int sizeOf(JSONArray source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2526, new Class[]{JSONArray.class}, Integer.TYPE).isSupported;
        return source != null ? source.length() : 0;
    }

    public static int sizeOf(JSONObject source) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 2527, new Class[]{JSONObject.class}, Integer.TYPE).isSupported;
        return source != null ? source.length() : 0;
    }

    public static <T> T getOrNull(List<T> source, int index) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source, new Integer(index)}, null, changeQuickRedirect, true, 2528, new Class[]{List.class, Integer.TYPE}, Object.class).isSupported;
        // Bounds check before get. For a 3-element list, index 3 gives null because 3 <= 3, index
        // -1 gives null because it is below 0, and index 2 returns the third element. A stored
        // null is also returned as null, so a missing slot and a null element look the same.
        return (source == null || index < 0 || sizeOf((Collection) source) <= index) ? null : source.get(index);
    }

    public static <K, V> V getOrNull(Map<K, V> source, K key) {
        boolean isSupported = PatchProxy.proxy(new Object[]{source, key}, null, changeQuickRedirect, true, 2529, new Class[]{Map.class, Object.class}, Object.class).isSupported;
        // Delegates to Map.get, so an absent key and a key mapped to null both give null. Whether
        // a null key is accepted depends on the map implementation.
        return source == null ? null : source.get(key);
    }

    public static <T> T getOrNull(T[] array, int index) {
        boolean isSupported = PatchProxy.proxy(new Object[]{array, new Integer(index)}, null, changeQuickRedirect, true, 2530, new Class[]{Object[].class, Integer.TYPE}, Object.class).isSupported;
        // Same bounds rule as the List overload: for a length-2 array, indexes 0 and 1 are read,
        // while -1 and 2 give null.
        return (array == null || index < 0 || sizeOf((Object[]) array) <= index) ? null : array[index];
    }
}
