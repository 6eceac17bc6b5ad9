/*
 * Narrows a pool of ad channel entries to the placements worth loading for one activity, then
 * loads them one at a time into the manager's ready cache for that activity. It runs as a suspend
 * function over a coroutine scope, pausing between loads, and returns the entries it chose to
 * load.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import ads.tasks.Ad
import ads.tasks.NativeIconAdWrapper
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AdFilterCoroutine(
    val pool: ChannelQueue<AdChannelGameDTO>,
    val filter: (AdChannelGameDTO) -> Boolean,
    val flag: Ad?,
    val manager: AdLoaderManager,
    val activity: Activity,
    val id: Int,
    val hasRendered: Boolean
) : suspend (CoroutineScope) -> List<AdPoolEntry<AdChannelGameDTO>> {
    override suspend fun invoke(p1: CoroutineScope): List<AdPoolEntry<AdChannelGameDTO>> {
        // Keeps only the pool entries that the caller's filter accepts, in the pool's iteration
        // order.
        val keysToProcess = ArrayList<AdPoolEntry<AdChannelGameDTO>>()
        for (entry in pool.entries) {
            if (filter(entry.value)) {
                keysToProcess.add(entry)
            }
        }
        // Skip the ad that is currently given, if any.
        val filteredKeys = ArrayList<AdPoolEntry<AdChannelGameDTO>>()
        for (key in keysToProcess) {
            // A null flag means there is nothing to exclude, so every filtered entry passes.
            if (flag == null || flag.placementId != (key.value as AdChannelGameDTO).id) {
                filteredKeys.add(key)
            }
        }
        // Skip placements already cached for this activity.
        val remainingKeys = ArrayList<AdPoolEntry<AdChannelGameDTO>>()
        for (key in filteredKeys) {
            val readyAds = manager.cacheReadyAdMap[activity]
            // A missing list for the activity counts as not cached, and the map is read again for
            // each key.
            val isCached = readyAds?.map { it.placementId }?.contains((key.value as AdChannelGameDTO).id) == true
            if (!isCached) {
                remainingKeys.add(key)
            }
        }
        var currentActivityList = manager.cacheReadyAdMap[activity]
        // The list is created only when absent, so ads already cached for the activity are kept.
        if (currentActivityList == null) {
            currentActivityList = Collections.synchronizedList(ArrayList<NativeIconAdWrapper>())
            manager.cacheReadyAdMap[activity] = currentActivityList
        }
        for (key in remainingKeys) {
            val result = AdLoaderManager.loadAd(activity, (key.value as AdChannelGameDTO), manager)
            if (AdLoaderManager.checkAdReady(manager, result, null)) {
                currentActivityList.add(result)
                result.placementId
                // With id 3 and hasRendered set, loading stops after the first ready ad, and the
                // returned list still holds keys that were never tried.
                if (id == 3 && hasRendered) {
                    return remainingKeys
                }
            } else {
                result.placementId
            }
            // The pause follows every attempt, whether it succeeded or failed, so three keys take
            // at least three seconds.
            delay(1000L)
        }
        // These are the keys chosen for loading, not only the ones that loaded.
        return remainingKeys
    }
}
