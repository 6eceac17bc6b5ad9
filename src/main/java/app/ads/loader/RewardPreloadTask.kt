/*
 * Resets and reloads reward video ads for one activity.
 */
package app.ads.loader

import android.app.Activity
import com.obvavo.ads.core.conf.AdChannelGameDTO
import com.obvavo.ads.factory3.RewardAdFactory
import kotlinx.coroutines.delay

// 延迟 1 秒后清空当前广告并预加载激励视频
suspend fun RewardAdFactory.rewardPreloadTask(
    context: Activity,
    adList: List<AdChannelGameDTO>
) {
    delay(1000L)
    // The value is set to null rather than removed, so the key stays in the map with no ad.
    currentWorkAdMap[context] = null
    this.preloadRewardAd(context, true, ExcludeIdPredicate(adList, 5))
}
