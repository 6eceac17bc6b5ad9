package app.ads.loader

/**
 * A smooth weighted round robin over a fixed list: each next() adds every entry's weight to its
 * running score, hands out the entry with the highest score and takes the total weight off it, so
 * over a full round each entry comes up as often as its weight says and heavy entries are spread
 * out. Entries whose weights are all 0 are handed out in plain turn. The ad managers walk their
 * channels with it, and the mis-touch store draws its true/false flags from it.
 */
class ChannelQueue<T>(items: List<T>, weightOf: (T) -> Int) {
    val entries: List<AdPoolEntry<T>> = items.map { AdPoolEntry(it, maxOf(weightOf(it), 0)) }
    private val originAds: List<T> = ArrayList(items)
    private var turn = 0

    fun count(): Int = entries.size

    fun obtainOriginAds(): List<T> = originAds

    @Synchronized
    fun next(): T? {
        if (entries.isEmpty()) return null
        val total = entries.sumOf { it.weight }
        if (total == 0) return entries[turn++ % entries.size].value
        var best = entries[0]
        for (entry in entries) {
            entry.current += entry.weight
            if (entry.current > best.current) best = entry
        }
        best.current -= total
        return best.value
    }

    fun value(): T? = next()
}

/** One entry of a [ChannelQueue]: the item and its weight. */
data class AdPoolEntry<T>(val value: T, val weight: Int) {
    internal var current = 0
}
