/*
 * Preloads reward video ads for an activity from the pool entries that pass the filter. It leaves
 * out the placement currently in use and any placement already in the activity's ready list.
 * Candidates are created and requested one at a time, one second apart, and each success joins the
 * shared ready list. The strategy decides whether to stop early. The return value is the whole
 * pending list, not the loaded ads.
 */
package app.ads.loader

import android.app.Activity
import ads.tasks.RewardVideoAdWrapper
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay
import java.util.Collections

/**
 * 激励视频广告预加载控制器。
 *
 * 遍历广告池中尚未处理的广告，依次创建并预加载激励视频，
 * 预加载成功即加入就绪列表。
 */
class RewardVideoPreloader(
    /** 广告池 */
    private val adPool: ChannelQueue<AdChannelGameDTO>,
    /** 激励视频广告过滤规则 */
    private val adFilter: (AdChannelGameDTO) -> Boolean,
    /** 广告创建管理器，用于创建广告包装器实例 */
    private val factory: RewardAdFactory,
    /** 目标 Activity */
    private val activity: Activity,
    /** 预加载策略：1、2 成功一个即停止；3 在 stopOnReady 为 true 时成功一个即停止 */
    private val limit: Int,
    /** 策略 3 下是否成功一个即停止 */
    private val stopOnReady: Boolean
) {

    /**
     * 执行预加载流程。
     *
     * @return 待预加载的广告列表
     */
    suspend fun load(): List<AdPoolEntry<AdChannelGameDTO>> {
        // 筛选出符合过滤规则的广告
        val candidates = adPool.entries.filter { adFilter(it.value) }

        // 排除当前正在使用的广告和已就绪的广告
        val pendingAds = candidates.filter { entry ->
            val currentAdApi = factory.currentWorkAdMap[activity] as RewardVideoAdWrapper?
            currentAdApi == null || currentAdApi.placementId != entry.value.id
        }.filter { entry ->
            val adApi = factory.cacheReadyRewardMap[activity]
                ?.map { it.placementId }
                ?.contains(entry.value.id)
            // adApi is null when the activity has no ready list yet, so the entry is kept. It is
            // false when no ready wrapper carries this placement id.
            adApi == null || adApi.not()
        }

        // 获取或创建当前 Activity 的就绪广告列表
        val adApiList = factory.cacheReadyRewardMap[activity]
            ?: Collections.synchronizedList(mutableListOf<RewardVideoAdWrapper>())
                .also { factory.cacheReadyRewardMap[activity] = it }

        // 逐广告创建实例并预加载
        pendingAds.forEach { entry ->
            val ad = entry.value

            // 创建激励视频广告包装器并发起加载请求
            val adApi = factory.createRewardVideoAd(activity, ad)
            val result = factory.requestRewardVideoAd(adApi)

            // Only this boolean decides the outcome; a failed wrapper is not stored here.
            if (result) {
                // ── 预加载成功，加入就绪列表 ──
                adApiList.add(adApi)
                adApi.placementId

                // 根据策略决定是否停止后续预加载
                if (limit == 1) {
                    // Strategies 1 and 2 both stop after the first success, and 3 stops only with
                    // stopOnReady. Any other limit value tries every pending ad.
                    return pendingAds
                } else if (limit == 2) {
                    return pendingAds
                } else if (limit == 3 && stopOnReady) {
                    return pendingAds
                }
                // 否则继续尝试下一个广告
            } else {
                // 预加载失败，继续尝试下一个
                adApi.placementId
            }

            // 每个广告之间延迟 1 秒
            delay(1000)
        }

        // This is reached when no strategy stopped early, after the last one-second delay. The
        // list is the same whether no loads or all of them succeeded.
        return pendingAds
    }
}
