/*
 * Selects the pool's enabled native ad channels that are neither in progress nor cached for this
 * activity. It requests them one by one, a second apart, and adds each success to the activity's
 * ready cache. The returned list holds all selected channels, whether they loaded or not.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.NativeAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.NativeAdFactory
import java.util.Collections
import kotlinx.coroutines.delay

/**
 * 负责原生广告批量加载。
 */
class NativeAdBatchLoader(
    private val adPool: ChannelQueue<AdChannelGameDTO>,
    private val enableFilter: (AdChannelGameDTO) -> Boolean,
    private val nativeAdFactory: NativeAdFactory,
    private val activity: Activity,
    private val mode: Int, // 1/2 时成功加载一个即返回
) {

    /**
     * 执行加载，返回需要加载的 AdPoolEntry 列表。
     */
    suspend fun load(): List<AdPoolEntry<AdChannelGameDTO>> {
        val list = adPool.entries.filter { enableFilter(it.value) }
            .filter { entry ->
                // 未在进行中
                val currentWork = nativeAdFactory.currentWorkAdMap[activity]
                currentWork == null || currentWork.placementId != entry.value.id
            }
            .filter { entry ->
                // 不在已就绪的缓存中
                val cacheList = nativeAdFactory.cacheReadyNativeMap[activity]
                cacheList?.all { it.placementId != entry.value.id } ?: true
            }

        // 没有缓存也没有在工作的，需要加载
        val needLoadChannels = list

        // If there is no cache list yet, this registers an empty synchronized one in the factory
        // map so that added ads land there.
        val cacheList = nativeAdFactory.cacheReadyNativeMap[activity]
            ?: Collections.synchronizedList(mutableListOf<NativeAdWrapper>())
                .also { nativeAdFactory.cacheReadyNativeMap[activity] = it }

        for (entry in needLoadChannels) {
            val ad = nativeAdFactory.createNativeAd(
                activity,
                entry.value,
            )
            if (nativeAdFactory.requestNativeAd(ad)) {
                cacheList.add(ad)
                ad.placementId
                // Modes 1 and 2 stop at the first success, so the entries after it are returned
                // but never requested.
                if (mode == 1 || mode == 2) {
                    // 只加载一个
                    return needLoadChannels
                }
            } else {
                ad.placementId
            }
            // The pause also follows failures, but not an early return.
            delay(1000)
        }
        return needLoadChannels
    }
}
