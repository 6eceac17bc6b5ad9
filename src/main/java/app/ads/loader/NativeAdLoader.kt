/*
 * Loads native ads for an activity from queued channels, one at a time with a one-second pause,
 * into the factory's per-activity ready cache. It skips channels the filter rejects, channels
 * whose id matches the placement of the ad in currentWorkAdMap, and channels already in the ready
 * cache.
 */
package app.ads.loader

import ads.tasks.NativeAdWrapper
import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdExFactory
import kotlinx.coroutines.delay
import java.util.Collections

internal class NativeAdLoader(
    private val adItems: ChannelQueue<AdChannelGameDTO>,
    private val filter: (AdChannelGameDTO) -> Boolean,
    private val factory: NativeAdExFactory,
    private val activity: Activity,
    private val maxParallel: Int
) {

    /**
     * Returns the channels it chose to try, not only those that loaded. For example, with channels
     * A, B and C where A fails and B loads, modes 1 and 2 cache B and never try C.
     */
    suspend fun load(): List<AdPoolEntry<AdChannelGameDTO>> {
        val holdWorkAdList = adItems.entries
            .filter { filter(it.value) }
            .filter { entry ->
                val currentAd = factory.currentWorkAdMap[activity] as NativeAdWrapper?
                currentAd == null || currentAd.placementId != entry.value.id
            }
            .filter { entry ->
                factory.cacheReadyNativeMap[activity]
                    ?.map { it.placementId }
                    ?.contains(entry.value.id) != true
            }

        // When the activity has no ready list, a synchronized list is created and stored in the
        // factory's map before loading, so later adds land in the shared cache.
        val list = factory.cacheReadyNativeMap[activity]
            ?: Collections.synchronizedList(ArrayList<NativeAdWrapper>())
                .also { factory.cacheReadyNativeMap[activity] = it }

        holdWorkAdList.forEach { loadItem ->
            val ad = factory.createNativeAd(activity, loadItem.value)
            if (factory.requestNativeAd(ad)) {
                list.add(ad)
                ad.placementId
                // Modes 1 and 2 stop after the first successfully loaded ad
                if (maxParallel == 1 || maxParallel == 2) return holdWorkAdList
            } else {
                ad.placementId
            }
            delay(1000)
        }

        return holdWorkAdList
    }
}
