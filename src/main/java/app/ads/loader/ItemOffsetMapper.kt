package app.ads.loader

import weights.WeightedItem
import java.util.concurrent.atomic.AtomicInteger

class ItemOffsetMapper(
    val source: (Any?) -> Any?,
    val counter: AtomicInteger,
    val offsets: HashMap<Any?, CloneableCounter>
) : (Any?) -> Unit {
    // Records the running total before and after adding the item's weight.
    override fun invoke(p1: Any?) {
        val item = p1 as WeightedItem
        val weight = source(item) as Int
        val entry = CloneableCounter(weight)
        // Counter at 10, weight 5: count is 10, total is 15. A repeated item overwrites its
        // earlier entry.
        entry.count = counter.get()
        entry.total = counter.addAndGet(weight)
        offsets[p1] = entry
    }
}
