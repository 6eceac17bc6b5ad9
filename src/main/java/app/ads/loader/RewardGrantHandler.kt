/*
 * Runs when a reward video finishes. It marks the placement through checkSingleAdInCD, stamps the
 * factory's last show time, removes the wrapper from the activity's ready map, passes the reward
 * flag to the callback, and then launches a fresh preload on the factory's scope.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.AdType
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import ads.tasks.ObvavoAdsHolder
import ads.tasks.RewardVideoAdWrapper
import kotlinx.coroutines.launch

// 激励视频奖励回调处理
class RewardGrantHandler(
    private val dto: AdChannelGameDTO,
    private val factory: RewardAdFactory,
    private val activity: Activity,
    private val loadedAd: RewardVideoAdWrapper,
    private val callback: RewardCallback?,
    private val adList: List<AdChannelGameDTO>
) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        ObvavoAdsHolder.getInstance().apply {
            // dto.id!! throws when the DTO has no id, so none of the later steps, including the
            // reward callback, would run.
            checkSingleAdInCD(
                AdType.positionByType(dto.adType, AdType.FAILED_AD), dto.id!!, true
            )
        }
        factory.lastShowTimeStamp.set(System.currentTimeMillis())
        val readyRewardMap = factory.cacheReadyRewardMap
        readyRewardMap[activity]?.remove(loadedAd)
        callback?.onReward(rewarded)
        // 重新预加载激励视频
        factory.launch { factory.rewardPreloadTask(activity, adList) }
    }
}
