/*
 * Keeps two insertion-ordered maps behind one lazily created instance; only the cache map wraps
 * its access in synchronization.
 */
package app.sdk.cache

import java.util.Collections
import java.util.LinkedHashMap

internal class CacheHolder {
    val orderedCache = LinkedHashMap<Any, Any>()
    val cache: MutableMap<Any, Any> =
        Collections.synchronizedMap(LinkedHashMap<Any, Any>())

    companion object {
        // The default lazy mode is synchronized, so concurrent first calls still create just one
        // CacheHolder.
        val instanceLazy = lazy { CacheHolder() }
    }
}
