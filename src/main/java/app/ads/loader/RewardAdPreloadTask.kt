package app.ads.loader

import android.app.Activity
import com.obvavo.ads.factory3.RewardAdFactory

internal class RewardAdPreloadTask(
    private val rewardFactory: RewardAdFactory,
    private val activity: Activity,
    private val filter: (com.obvavo.ads.core.conf.AdChannelGameDTO) -> Boolean
) {
    /**
     * Lets the reward preload run as a coroutine step, over the channels the filter accepts.
     */
    suspend fun run() {
        rewardFactory.preloadRewardAd(activity, false, filter)
    }
}
