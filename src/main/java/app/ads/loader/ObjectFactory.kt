/*
 * Acts as a no-argument supplier whose kind code picks what to produce: touch helpers, a
 * configuration sync manager, Gson, network and report helpers, a sorted set, drawing objects or a
 * cache holder. The companion holds one shared factory for each kind from 0 to 14. invoke switches
 * on kind and builds a new object on each call, except kind 0, which returns the reward interval
 * read from the current sync manager. Any kind outside 0 to 13 yields a CacheHolder.
 */
package app.ads.loader

import android.graphics.Paint
import android.graphics.RectF
import animation.ItemComparator
import app.ads.ConfSyncState
import app.sdk.cache.CacheHolder
import app.sdk.startup.SdkScope
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obvavo.ads.manager.ObvavoAdConfSyncManager
import net.NetworkRequester
import report.ReportQueue
import touch.TouchRecorder
import touch.TouchSampler
import touch.TouchTrajectory
import java.util.TreeSet

class ObjectFactory(
    val kind: Int
) : () -> Any? {

    companion object {
        val REWARD_INTERVAL = ObjectFactory(0)
        val GSON_TYPE_ONE = ObjectFactory(1)
        val SLOT_ADAPTER_TWO = ObjectFactory(2)
        val SLOT_ADAPTER_THREE = ObjectFactory(3)
        val SLOT_ADAPTER_FOUR = ObjectFactory(4)
        val SLOT_ADAPTER_FIVE = ObjectFactory(5)
        val SLOT_ADAPTER_SIX = ObjectFactory(6)
        val SLOT_ADAPTER_SEVEN = ObjectFactory(7)
        val SLOT_ADAPTER_EIGHT = ObjectFactory(8)
        val SLOT_ADAPTER_NINE = ObjectFactory(9)
        val SLOT_ADAPTER_TEN = ObjectFactory(10)
        val SORTED_SET_TYPE = ObjectFactory(11)
        val PAINT_TYPE = ObjectFactory(12)
        val RECT_TYPE = ObjectFactory(13)
        val DEFAULT_TYPE = ObjectFactory(14)
    }

    /**
     * Every kind gets Gson with HTML escaping disabled, so characters such as < and & are written
     * as they are in the JSON output.
     */
    fun createGson(): Gson = when (kind) {
        5 -> GsonBuilder().disableHtmlEscaping().create()
        else -> GsonBuilder().disableHtmlEscaping().create()
    }

    override fun invoke(): Any? = when (kind) {
        0 -> ObvavoAdConfSyncManager.getConfSyncManager().obtainCallShowRewardIntervalTime()
        1 -> TouchRecorder()
        2 -> TouchTrajectory()
        3 -> TouchSampler()
        4 -> ObvavoAdConfSyncManager()
        5 -> createGson()
        6 -> ConfSyncState()
        7 -> createGson()
        8 -> NetworkRequester()
        9 -> ReportQueue()
        10 -> SdkScope()
        11 -> TreeSet(ItemComparator())
        12 -> Paint(5)
        13 -> RectF()
        else -> CacheHolder()
    }
}
