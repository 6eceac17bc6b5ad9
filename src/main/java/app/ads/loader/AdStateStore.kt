package app.ads.loader

import app.ads.AdConfUtil
import com.obvavo.ads.AdType

/**
 * The mis-touch flags of the self-render ads: one true/false queue per placement (when the
 * placement's config gives a misTouch rate) or per ad type, each remembering the config source tag
 * it was built under, and the last flag drawn.
 */
class AdStateStore {
    @JvmField val placementSources = LinkedHashMap<String, Int>()
    @JvmField val channels = LinkedHashMap<String, ChannelQueue<Boolean>>()
    @JvmField val misTouchFlags = LinkedHashMap<String, Boolean>()
    @JvmField val channelsByType = LinkedHashMap<AdType, ChannelQueue<Boolean>>()
    @JvmField val sourceTagsByType = LinkedHashMap<AdType, Int>()
    @JvmField val typeFlags = LinkedHashMap<AdType, Boolean>()

    /** The queue of a type is built again once, when the config has since come from source 3. */
    fun refresh(type: AdType) {
        val tag = sourceTagsByType[type]
        if (tag != 3 && AdConfUtil.getConfSyncManager().readConfSourceTag() == 3) {
            channelsByType[type] = newQueueFor(type)
            sourceTagsByType[type] = 3
        }
    }

    companion object {
        /** A queue that yields false (a mis-touch) [rate] times in 100 and true otherwise. */
        @JvmStatic
        fun newQueue(rate: Int): ChannelQueue<Boolean> {
            val misTouch = rate.coerceIn(0, 100)
            return ChannelQueue(listOf(false, true)) { if (it) 100 - misTouch else misTouch }
        }

        /** The queue of an ad type, at the type's misTouch rate from the platform config. */
        @JvmStatic
        fun newQueueFor(type: AdType): ChannelQueue<Boolean> {
            val rate = AdConfUtil.getConfSyncManager()
                .readPlatformConfWithKey("misTouch_" + type.adType, "0").toIntOrNull() ?: 0
            return newQueue(rate)
        }
    }
}
