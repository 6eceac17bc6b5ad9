/*
 * Requests interstitial ads one after another, with a one-second pause, for channels that pass the
 * filter and are neither the activity's current work ad nor already cached. Each successful ad
 * joins the activity's cache list. The returned list holds every candidate, loaded or not.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.InterstitialAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.IntersAdFactory
import java.util.Collections
import kotlinx.coroutines.delay

suspend fun intersAdLoadCoroutine2(
    pool: ChannelQueue<AdChannelGameDTO>,
    filter: (AdChannelGameDTO) -> Boolean,
    factory: IntersAdFactory,
    activity: Activity,
    maxCount: Int,
    preload: Boolean
): List<AdPoolEntry<AdChannelGameDTO>> {
    // 1. 筛选符合条件的池项
    val filtered = pool.entries.filter { filter(it.value) }
    // 2. 排除已在当前工作映射中的广告
    val notWorking = filtered.filter {
        val currentWork = factory.currentWorkAdMap[activity]
        currentWork == null || currentWork.placementId != it.value.id
    }
    // 3. 排除已在缓存中的广告
    val notCached = notWorking.filter { item ->
        !factory.cacheReadyIntersMap[activity]?.any { it.placementId == item.value.id }.let { it == true }
    }
    // 4. 确保缓存列表存在
    val cacheList = factory.cacheReadyIntersMap[activity] ?: Collections.synchronizedList(mutableListOf<InterstitialAdWrapper>()).also {
        // The list is created and stored in the map before any request, so ads added below are
        // visible through the map.
        factory.cacheReadyIntersMap[activity] = it
    }
    // 5. 迭代广告项并加载
    for (item in notCached) {
        val ad = factory.createIntersAd(activity, item.value)
        if (factory.requestIntersAd(ad)) {
            cacheList.add(ad)
            // With maxCount 1 or 2, or 3 while preloading, the first success ends the loop; any
            // other value tries every candidate.
            if ((maxCount == 1 || maxCount == 2 || (maxCount == 3 && preload))) {
                break
            }
        }
        delay(1000L)
    }
    return notCached
}
