package app.ads.loader

import ad.selfrender.MultiActionHandler
import model.WeightedItem
import java.util.concurrent.atomic.AtomicInteger

class ItemOffsetMapper(
    val source: MultiActionHandler,
    val counter: AtomicInteger,
    val offsets: HashMap<Any?, CloneableCounter>
) : (Any?) -> Unit {
    // Records the running total before and after adding the item's weight.
    override fun invoke(p1: Any?) {
        val item = p1 as WeightedItem
        val entry = CloneableCounter(item.weight)
        // Counter at 10, weight 5: countA is 10, countB is 15. A repeated item overwrites its
        // earlier entry.
        entry.countA = counter.get()
        entry.countB = counter.addAndGet(item.weight)
        offsets[p1] = entry
    }
}
